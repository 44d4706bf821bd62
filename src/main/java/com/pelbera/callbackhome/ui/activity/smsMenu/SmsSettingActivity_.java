/*
 * Wires the SMS settings screen onto SmsSettingActivity through the AndroidAnnotations view API
 * and offers a builder for starting it. onCreate makes this instance's notifier current and lets
 * init_ create the preference and theme objects and register this activity as a view listener. It
 * then runs the parent onCreate, restores the previous notifier and sets the layout. Setting any
 * content view fires the notifier, which calls onViewChanged to look up the views, attach click,
 * check and text listeners that forward to the parent's handlers, and finally call init().
 * IntentBuilder_ launches the screen from a Context, a platform Fragment or a support Fragment.
 */
package com.pelbera.callbackhome.ui.activity.smsMenu;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;
import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.UI.Common.TitleBarLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("all")
public final class SmsSettingActivity_
    extends SmsSettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each activity instance has its own notifier. Listeners registered during init_ are added to
     * it, and every setContentView variant fires it so the parent's view fields are bound against
     * the current layout.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current one and returns the one it displaced, so
        // the static registration in init_ targets this instance. The displaced notifier is put
        // back after super.onCreate so registrations made elsewhere later do not end up here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so appPref and themeCont already exist if the parent's
        // onCreate uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after the notifier swap is undone, triggers onViewChanged
        // through the overridden setContentView. Every view field stays null until this line has
        // run.
        setContentView(R.layout.activity_sms_settings);
    }

    /**
     * Lets the notifier look up views through the activity. The generic findViewById infers T from
     * the cast at each call site, so a view of the wrong type surfaces there as a
     * ClassCastException.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Registration must happen while onViewChangedNotifier_ is current, which onCreate arranges.
     * Calling init_ at any other time would attach this activity to whichever notifier happened to
     * be current.
     */
    private void init_(Bundle savedInstanceState) {
        appPref = new AppPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        themeCont = ThemeController_.getInstance_(this);
    }

    /**
     * All three setContentView overloads call the parent first and then notify, so onViewChanged
     * always sees the newly installed hierarchy. Replacing the content again rebinds every view
     * field and attaches fresh listeners.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder whose intent targets SmsSettingActivity_, not the parent class, so the
     * view binding in this class takes part when the screen opens.
     */
    public static SmsSettingActivity_.IntentBuilder_ intent(Context context) {
        return new SmsSettingActivity_.IntentBuilder_(context);
    }

    public static SmsSettingActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SmsSettingActivity_.IntentBuilder_(fragment);
    }

    public static SmsSettingActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SmsSettingActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Looks up each view by id and casts it to the parent's field type. An id missing from the
     * layout yields null, and each listener below is attached only when its view is non-null, so a
     * missing view just leaves its handler unwired.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        manualPopupSch = ((Switch) hasViews.internalFindViewById(R.id.manualPopupSch));
        closeManualPopupSch = ((Switch) hasViews.internalFindViewById(R.id.closeManualPopupSch));
        autoSendStopSch = ((Switch) hasViews.internalFindViewById(R.id.autoSendStopSch));
        historySch = ((Switch) hasViews.internalFindViewById(R.id.historySch));
        daySendLimitSch = ((Switch) hasViews.internalFindViewById(R.id.daySendLimitSch));
        closeManualPopupLl = ((LinearLayout) hasViews.internalFindViewById(R.id.closeManualPopupLl));
        autoSendStopLl = ((LinearLayout) hasViews.internalFindViewById(R.id.autoSendStopLl));
        limitCntLl = ((LinearLayout) hasViews.internalFindViewById(R.id.limitCntLl));
        advertisionBlockNumberEt = ((EditText) hasViews.internalFindViewById(R.id.advertisionBlockNumberEt));
        limitCntEt = ((EditText) hasViews.internalFindViewById(R.id.limitCntEt));
        startDateTv = ((TextView) hasViews.internalFindViewById(R.id.startDateTv));
        endDateTv = ((TextView) hasViews.internalFindViewById(R.id.endDateTv));
        telecomLimitTv = ((TextView) hasViews.internalFindViewById(R.id.telecomLimitTv));
        dayTv = ((TextView) hasViews.internalFindViewById(R.id.dayTv));
        titleBar = ((TitleBarLayout) hasViews.internalFindViewById(R.id.titleBar));
        // These three views are needed only to attach click listeners, so they stay local instead
        // of being stored in fields.
        View view_advertisionBlockNumberTitleLl = hasViews.internalFindViewById(R.id.advertisionBlockNumberTitleLl);
        View view_dayLlBtn = hasViews.internalFindViewById(R.id.dayLlBtn);
        View view_saveTv = hasViews.internalFindViewById(R.id.saveTv);
        // The same ids as advertisionBlockNumberEt, startDateTv, endDateTv and limitCntEt are
        // looked up again as TextView locals. The anonymous watchers below capture these locals
        // and pass the exact view to the shared text handler.
        TextView textView_advertisionBlockNumberEt = (TextView) hasViews.internalFindViewById(R.id.advertisionBlockNumberEt);
        TextView textView_startDateTv = (TextView) hasViews.internalFindViewById(R.id.startDateTv);
        TextView textView_endDateTv = (TextView) hasViews.internalFindViewById(R.id.endDateTv);
        TextView textView_limitCntEt = (TextView) hasViews.internalFindViewById(R.id.limitCntEt);
        {
            if (view_advertisionBlockNumberTitleLl!= null) {
                if (view_advertisionBlockNumberTitleLl!= null) {
                    view_advertisionBlockNumberTitleLl.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View v) {
                            advertisionBlockNumberTitleLl();
                        }

                    });
                }
            }
        }
        {
            if (telecomLimitTv!= null) {
                telecomLimitTv.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        telecomLimitTv();
                    }

                });
            }
        }
        {
            if (startDateTv!= null) {
                startDateTv.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        // startDateTv and endDateTv share selectDate, which receives the clicked
                        // view v and can tell the two apart by it.
                        selectDate(v);
                    }

                });
            }
        }
        {
            if (endDateTv!= null) {
                endDateTv.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        selectDate(v);
                    }

                });
            }
        }
        {
            if (view_dayLlBtn!= null) {
                view_dayLlBtn.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        dayLlBtn();
                    }

                });
            }
        }
        {
            if (view_saveTv!= null) {
                view_saveTv.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        saveTv();
                    }

                });
            }
        }
        {
            // All five switches forward to checkedChangeOnHelloCheckBox with the switch itself as
            // buttonView, so that handler must branch on which switch changed.
            if (manualPopupSch!= null) {
                manualPopupSch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checkedChangeOnHelloCheckBox(buttonView, isChecked);
                    }

                });
            }
        }
        {
            if (closeManualPopupSch!= null) {
                closeManualPopupSch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checkedChangeOnHelloCheckBox(buttonView, isChecked);
                    }

                });
            }
        }
        {
            if (autoSendStopSch!= null) {
                autoSendStopSch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checkedChangeOnHelloCheckBox(buttonView, isChecked);
                    }

                });
            }
        }
        {
            if (historySch!= null) {
                historySch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checkedChangeOnHelloCheckBox(buttonView, isChecked);
                    }

                });
            }
        }
        {
            if (daySendLimitSch!= null) {
                daySendLimitSch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checkedChangeOnHelloCheckBox(buttonView, isChecked);
                    }

                });
            }
        }
        {
            if (textView_advertisionBlockNumberEt!= null) {
                textView_advertisionBlockNumberEt.addTextChangedListener(new TextWatcher() {


                    // Only onTextChanged forwards. Here s is the whole text after the edit, not
                    // just the changed span: typing 3 into a field holding 12 delivers 123, with
                    // start 2, before 0 and count 1.
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        onTextChangesOnHelloTextView(textView_advertisionBlockNumberEt, s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                });
            }
        }
        {
            // The date views are plain TextViews, so their watchers fire whenever code calls
            // setText on them rather than on typing.
            if (textView_startDateTv!= null) {
                textView_startDateTv.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        onTextChangesOnHelloTextView(textView_startDateTv, s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                });
            }
        }
        {
            if (textView_endDateTv!= null) {
                textView_endDateTv.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        onTextChangesOnHelloTextView(textView_endDateTv, s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                });
            }
        }
        {
            if (textView_limitCntEt!= null) {
                textView_limitCntEt.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        onTextChangesOnHelloTextView(textView_limitCntEt, s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                });
            }
        }
        // init() runs last, after every field is bound and every listener is attached. Any
        // setChecked or setText it performs therefore already triggers the handlers above.
        init();
    }

    /**
     * Holds the launch intent. Which of fragment_ and fragmentSupport_ is set depends on the
     * constructor used, and at most one of them is ever non-null.
     */
    @SuppressWarnings("unchecked")
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SmsSettingActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SmsSettingActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the Context and keeps the fragment so
         * startForResult can deliver the result to the fragment rather than to the activity.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SmsSettingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SmsSettingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference: support fragment, platform fragment, Activity, then plain
            // Context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A Context that is not an Activity cannot receive results, so requestCode
                        // is dropped and the screen is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context that launched the intent, so a follow-up
            // step can be chained on it.
            return new PostActivityStarter(context);
        }

    }

}
