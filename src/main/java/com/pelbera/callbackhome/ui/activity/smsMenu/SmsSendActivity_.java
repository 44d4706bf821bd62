/*
 * Final subclass of SmsSendActivity that assigns preferences, the theme controller, the selection
 * singleton and both adapters before the parent's onCreate. It then sets the layout, and each
 * setContentView call tells the notifier, which calls onViewChanged. onViewChanged looks up each
 * view field by id, attaches click listeners that forward to the parent's button methods, and
 * calls init last. IntentBuilder_ starts this activity from a context or from either kind of
 * fragment.
 */
package com.pelbera.callbackhome.ui.activity.smsMenu;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.adapter.SmsSelectAdapter_;
import com.pelbera.callbackhome.ui.adapter.SmsSendPhoneAdapter_;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;
import com.pelbera.core.JWObject.Object.CommonListView;
import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.Singleton.SmsSelectSingleton_;
import com.pelbera.core.UI.Common.TitleBarLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SmsSendActivity_ extends SmsSendActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; init_ registers this activity on it while it is the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in so the registration inside init_ reaches this instance's notifier; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that fields such as smsSelectSingleton are set when the
        // parent subscribes to it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, after the notifier is restored, and the override below then
        // triggers onViewChanged.
        setContentView(R.layout.activity_sms_send);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects; a wrong type fails with
        // ClassCastException where the result is assigned.
        return ((T) (findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        appPref = new AppPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // themeCont is a field from the base class that the parent passes to every DialogText.
        themeCont = ThemeController_.getInstance_(this);
        smsSelectSingleton = SmsSelectSingleton_.getInstance_(this);
        smsSelectAdapter = SmsSelectAdapter_.getInstance_(this);
        smsSendPhoneAdapter = SmsSendPhoneAdapter_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies listeners after the content is in place, so view
        // lookups search the new layout.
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
     * Each overload returns a builder for an intent that targets SmsSendActivity_.
     */
    public static SmsSendActivity_.IntentBuilder_ intent(Context context) {
        return new SmsSendActivity_.IntentBuilder_(context);
    }

    public static SmsSendActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SmsSendActivity_.IntentBuilder_(fragment);
    }

    public static SmsSendActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SmsSendActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // listView is the base class's list view, found by R.id.listView. Fields are assigned even
        // when a lookup returns null.
        listView = ((CommonListView) hasViews.internalFindViewById(R.id.listView));
        titleBar = ((TitleBarLayout) hasViews.internalFindViewById(R.id.titleBar));
        sendPhoneNumberEt = ((EditText) hasViews.internalFindViewById(R.id.sendPhoneNumberEt));
        totalPhoneCntTv = ((TextView) hasViews.internalFindViewById(R.id.totalPhoneCntTv));
        smsNoData = ((LinearLayout) hasViews.internalFindViewById(R.id.smsNoData));
        noData = ((LinearLayout) hasViews.internalFindViewById(R.id.noData));
        smsListView = ((CommonListView) hasViews.internalFindViewById(R.id.smsListView));
        View view_smsMakeBtn = hasViews.internalFindViewById(R.id.smsMakeBtn);
        View view_manualPhonNumberAddBtn = hasViews.internalFindViewById(R.id.manualPhonNumberAddBtn);
        View view_contractBtn = hasViews.internalFindViewById(R.id.contractBtn);
        View view_deleteAllBtn = hasViews.internalFindViewById(R.id.deleteAllBtn);
        View view_deleteBtn = hasViews.internalFindViewById(R.id.deleteBtn);
        View view_closeBtn = hasViews.internalFindViewById(R.id.closeBtn);
        View view_sendBtn = hasViews.internalFindViewById(R.id.sendBtn);
        // A button missing from the layout is skipped, so its handler never fires.
        if (view_smsMakeBtn != null) {
            view_smsMakeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SmsSendActivity_.this.smsMakeBtn();
                }
            });
        }
        if (view_manualPhonNumberAddBtn != null) {
            view_manualPhonNumberAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SmsSendActivity_.this.manualPhonNumberAddBtn();
                }
            });
        }
        if (view_contractBtn != null) {
            view_contractBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SmsSendActivity_.this.contractBtn();
                }
            });
        }
        if (view_deleteAllBtn != null) {
            view_deleteAllBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SmsSendActivity_.this.deleteAllBtn();
                }
            });
        }
        if (view_deleteBtn != null) {
            view_deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SmsSendActivity_.this.deleteBtn();
                }
            });
        }
        if (view_closeBtn != null) {
            view_closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SmsSendActivity_.this.closeBtn();
                }
            });
        }
        if (view_sendBtn != null) {
            view_sendBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SmsSendActivity_.this.sendBtn();
                }
            });
        }
        // Called after every view field and click listener is in place.
        init();
    }

    /**
     * Remembers which fragment, if any, started the builder, so startForResult can route the
     * result back to it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<SmsSendActivity_.IntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, SmsSendActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment constructors use the fragment's activity as the context.
            super(fragment.getActivity(), SmsSendActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SmsSendActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, then an Activity
            // context; the support fragment path does not pass lastOptions.
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                    // A non-Activity context cannot receive a result, so the activity is started
                    // plainly and requestCode is ignored.
                    context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
