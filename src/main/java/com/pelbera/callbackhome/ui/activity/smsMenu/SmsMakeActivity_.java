/*
 * Wires up SmsMakeActivity before and after its layout exists. It first injects preferences, the
 * theme controller and the indexID extra. Then it binds layout views to the superclass fields and
 * routes clicks, switch toggles, radio changes and text edits to the superclass handlers. onCreate
 * injects these dependencies before super.onCreate, then inflates the layout. Each setContentView
 * override fires the per-instance notifier, which calls onViewChanged to bind views and finally
 * init(). IntentBuilder_ builds the launch intent, storing indexID under the same key that
 * injectExtras_ reads back.
 */
package com.pelbera.callbackhome.ui.activity.smsMenu;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.pelbera.callbackhome.JWObject.CustomObj.JWObjects.JWSelectWeek;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.common.ImageManageLayout;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;
import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.UI.Common.TitleBarLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so the notifier can resolve ids through this activity, and
 * OnViewChangedListener so it is called back once a layout is set.
 */
public final class SmsMakeActivity_ extends SmsMakeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key shared by IntentBuilder_.indexID when launching and injectExtras_ when reading, so
     * both sides always agree on where the id travels.
     */
    public static final String INDEX_ID_EXTRA = "indexID";
    /**
     * Per-instance notifier: init_ registers this activity with it, and every setContentView
     * override fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier, so the registerOnViewChangedListener
        // call inside init_ attaches this activity to onViewChangedNotifier_ rather than to
        // whichever notifier was active; the previous one is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so appPref, themeCont and indexID are already set when the
        // superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView, which fires the notifier, so onViewChanged
        // binds the views and calls init() only once the layout exists.
        setContentView(R.layout.activity_make_sms);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // onViewChanged resolves every id through here, so an id absent from the current layout
        // yields null, which is why each listener below is guarded by a null check.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Dependencies are created here rather than in onViewChanged, so they exist before any
        // layout is set.
        appPref = new AppPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        themeCont = ThemeController_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the views are in place when onViewChanged
        // looks them up. Each call reruns onViewChanged, so setting content twice rebinds the
        // fields, adds another TextWatcher to each edit text and calls init() again.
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
     * Entry point for launching, for example intent(ctx).indexID(5) puts 5 under INDEX_ID_EXTRA,
     * and injectExtras_ restores it into indexID in the started activity.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the superclass field's type: a view of another class under that
        // id throws ClassCastException, while a missing id leaves the field null.
        titleBar = ((TitleBarLayout) hasViews.internalFindViewById(R.id.titleBar));
        mainScrollView = ((ScrollView) hasViews.internalFindViewById(R.id.mainScrollView));
        useSch = ((Switch) hasViews.internalFindViewById(R.id.useSch));
        advertisingSch = ((Switch) hasViews.internalFindViewById(R.id.advertisingSch));
        autoSch = ((Switch) hasViews.internalFindViewById(R.id.autoSch));
        imageManage = ((ImageManageLayout) hasViews.internalFindViewById(R.id.imageManage));
        messageNameEt = ((EditText) hasViews.internalFindViewById(R.id.messageNameEt));
        messageTitleEt = ((EditText) hasViews.internalFindViewById(R.id.messageTitleEt));
        messageBodyEt = ((EditText) hasViews.internalFindViewById(R.id.messageBodyEt));
        advertisingTv = ((TextView) hasViews.internalFindViewById(R.id.advertisingTv));
        advertisionBlockReceivedTv = ((TextView) hasViews.internalFindViewById(R.id.advertisionBlockReceivedTv));
        messageTypeTv = ((TextView) hasViews.internalFindViewById(R.id.messageTypeTv));
        totalByteTv = ((TextView) hasViews.internalFindViewById(R.id.totalByteTv));
        deleteTv = ((TextView) hasViews.internalFindViewById(R.id.deleteTv));
        saveTv = ((TextView) hasViews.internalFindViewById(R.id.saveTv));
        autoSendMenuLl = ((LinearLayout) hasViews.internalFindViewById(R.id.autoSendMenuLl));
        receivingRb = ((RadioButton) hasViews.internalFindViewById(R.id.receivingRb));
        receiveCallingRb = ((RadioButton) hasViews.internalFindViewById(R.id.receiveCallingRb));
        callEndRb = ((RadioButton) hasViews.internalFindViewById(R.id.callEndRb));
        receiveCallOutRb = ((RadioButton) hasViews.internalFindViewById(R.id.receiveCallOutRb));
        senddingRb = ((RadioButton) hasViews.internalFindViewById(R.id.senddingRb));
        jwSelectWeek = ((JWSelectWeek) hasViews.internalFindViewById(R.id.jwSelectWeek));
        sendTimeLl = ((LinearLayout) hasViews.internalFindViewById(R.id.sendTimeLl));
        dividerView = hasViews.internalFindViewById(R.id.dividerView);
        startTimeTv = ((TextView) hasViews.internalFindViewById(R.id.startTimeTv));
        endTimeTv = ((TextView) hasViews.internalFindViewById(R.id.endTimeTv));
        // Views that only need a click handler have no superclass field and are kept in locals
        // just long enough to attach their listeners.
        View view_sendPossibilityCheckBtn = hasViews.internalFindViewById(R.id.sendPossibilityCheckBtn);
        View view_allDayTv = hasViews.internalFindViewById(R.id.allDayTv);
        View view_smsSendInfoLl = hasViews.internalFindViewById(R.id.smsSendInfoLl);
        View view_sendToMeBtn = hasViews.internalFindViewById(R.id.sendToMeBtn);
        View view_initTv = hasViews.internalFindViewById(R.id.initTv);
        if (view_sendPossibilityCheckBtn!= null) {
            view_sendPossibilityCheckBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendPossibilityCheckBtn();
                }
            });
        }
        // Start and end time share selectDate, and the clicked view passed in tells the handler
        // which of the two fired.
        if (startTimeTv!= null) {
            startTimeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectDate(view);
                }
            });
        }
        if (endTimeTv!= null) {
            endTimeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectDate(view);
                }
            });
        }
        if (view_allDayTv!= null) {
            view_allDayTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    allDayTv();
                }
            });
        }
        if (view_smsSendInfoLl!= null) {
            view_smsSendInfoLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    smsSendInfoLl();
                }
            });
        }
        if (saveTv!= null) {
            saveTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveTv();
                }
            });
        }
        if (view_sendToMeBtn!= null) {
            view_sendToMeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendToMeBtn();
                }
            });
        }
        if (view_initTv!= null) {
            view_initTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initTv();
                }
            });
        }
        if (deleteTv!= null) {
            deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteTv();
                }
            });
        }
        // All three switches share one handler, with compoundButton identifying which switch
        // changed and isChecked giving its new state.
        if (useSch!= null) {
            useSch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    checkedChangeOnHelloCheckBox(compoundButton, isChecked);
                }
            });
        }
        if (advertisingSch!= null) {
            advertisingSch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    checkedChangeOnHelloCheckBox(compoundButton, isChecked);
                }
            });
        }
        if (autoSch!= null) {
            autoSch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    checkedChangeOnHelloCheckBox(compoundButton, isChecked);
                }
            });
        }
        if (receivingRb!= null) {
            receivingRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // All five radio buttons report here, including when a button is unchecked, so
                    // isChecked tells selection from deselection.
                    sendTiming(compoundButton, isChecked);
                }
            });
        }
        if (receiveCallingRb!= null) {
            receiveCallingRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    sendTiming(compoundButton, isChecked);
                }
            });
        }
        if (callEndRb!= null) {
            callEndRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    sendTiming(compoundButton, isChecked);
                }
            });
        }
        if (receiveCallOutRb!= null) {
            receiveCallOutRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    sendTiming(compoundButton, isChecked);
                }
            });
        }
        if (senddingRb!= null) {
            senddingRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    sendTiming(compoundButton, isChecked);
                }
            });
        }
        // Looked up again as a TextView instead of reusing messageNameEt, but it is the same view.
        // Only onTextChanged forwards, passing the view so the shared handler knows which field
        // changed, plus s, the full current text.
        TextView view_messageNameEt = (TextView) hasViews.internalFindViewById(R.id.messageNameEt);
        if (view_messageNameEt!= null) {
            view_messageNameEt.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s,int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s,int start, int before, int count) {
                    onTextChangesOnHelloTextView(view_messageNameEt, s);
                }

            });
        }
        TextView view_messageTitleEt = (TextView) hasViews.internalFindViewById(R.id.messageTitleEt);
        if (view_messageTitleEt!= null) {
            view_messageTitleEt.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s,int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s,int start, int before, int count) {
                    onTextChangesOnHelloTextView(view_messageTitleEt, s);
                }

            });
        }
        TextView view_messageBodyEt = (TextView) hasViews.internalFindViewById(R.id.messageBodyEt);
        if (view_messageBodyEt!= null) {
            view_messageBodyEt.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s,int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s,int start, int before, int count) {
                    onTextChangesOnHelloTextView(view_messageBodyEt, s);
                }

            });
        }
        // Called last, after every field is bound and every listener attached, so init() can read
        // the views, and any checked state or text it sets already reaches the handlers above.
        init();
    }

    private void injectExtras_() {
        // Extras are optional: with no bundle or no key, indexID keeps its previous value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(INDEX_ID_EXTRA)) {
                // getSerializable returns the Integer put by IntentBuilder_.indexID, and a value
                // of another type under this key would fail the cast.
                indexID = ((Integer) extras_.getSerializable(INDEX_ID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras keeps indexID in step with the latest intent, while the views and
        // init() are not rerun here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder holding one launch source, set by whichever constructor was used, with
     * startForResult checking the support fragment, then the platform fragment, then the context.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SmsMakeActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SmsMakeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() returns null while the fragment is detached, so the builder needs an
            // attached fragment to get a usable context.
            super(fragment.getActivity(), SmsMakeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SmsMakeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting from the support fragment routes the result to that fragment's
            // onActivityResult rather than the host activity's.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity can receive a result, so any other context is started with
                    // plain startActivity, which drops requestCode and returns no result.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context .startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the context, not the fragment, even when a fragment did
            // the launching.
            return new PostActivityStarter(context);
        }

        public SmsMakeActivity_.IntentBuilder_ indexID(Integer indexID) {
            // Stores the value under INDEX_ID_EXTRA, the key injectExtras_ reads back, and returns
            // this builder so calls can be chained.
            return super.extra(INDEX_ID_EXTRA, indexID);
        }

    }

}
