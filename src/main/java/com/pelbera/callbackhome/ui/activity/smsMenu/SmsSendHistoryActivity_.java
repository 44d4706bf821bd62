/*
 * Subclass of SmsSendHistoryActivity that supplies its dependencies and view references and offers
 * a builder for starting it. In onCreate it installs its own view-change notifier, so init_
 * registers this activity as a listener before the parent's onCreate runs. Setting the layout then
 * fires notifyViewChanged, and onViewChanged binds the list, title bar, count labels and
 * empty-state layout before calling the parent's init. The nested IntentBuilder_ starts the
 * activity from a support fragment, a platform fragment or a context, in that order of preference.
 */
package com.pelbera.callbackhome.ui.activity.smsMenu;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.adapter.SmsSendHistoryAdapter_;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;
import com.pelbera.core.JWObject.Object.CommonListView;
import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.Singleton.NotiSingleton_;
import com.pelbera.core.UI.Common.TitleBarLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SmsSendHistoryActivity_ extends SmsSendHistoryActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The library keeps one static current notifier. It is swapped for this instance's
        // notifier so the registration in init_ lands here, and the previous one is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored, so the overridden setContentView
        // below is what triggers onViewChanged.
        setContentView(R.layout.activity_sms_send_history);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look up views through the HasViews interface, whatever the view
        // holder is.
        return findViewById(id);
    }

    /**
     * Dependencies are assigned before super.onCreate, so the parent's onCreate can already use
     * them. appPref is a new instance per activity, while the others come from getInstance_
     * accessors.
     */
    private void init_(Bundle savedInstanceState) {
        appPref = new AppPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        themeCont = ThemeController_.getInstance_(this);
        notiSingleton = NotiSingleton_.getInstance_(this);
        smsSendHistoryAdapter = SmsSendHistoryAdapter_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies listeners after the content exists, so view fields
        // are bound no matter which overload is used.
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
        // Each cast must match the view type in the layout, or a ClassCastException is thrown.
        // init runs last, so it sees every field bound.
        listView = (CommonListView) hasViews.internalFindViewById(R.id.listView);
        titleBar = (TitleBarLayout) hasViews.internalFindViewById(R.id.titleBar);
        todayCntTv = (TextView) hasViews.internalFindViewById(R.id.todayCntTv);
        thisMonthCntTv = (TextView) hasViews.internalFindViewById(R.id.thisMonthCntTv);
        noData = (LinearLayout) hasViews.internalFindViewById(R.id.noData);
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SmsSendHistoryActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity supplies the context for the intent. The fragment is
            // kept so that a result can be delivered back to it.
            super(fragment.getActivity(), SmsSendHistoryActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SmsSendHistoryActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is tried first, then a platform fragment, then the context. A
            // context that is not an Activity cannot receive a result, so it only starts the
            // activity and requestCode goes unused.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    
                } else {
                    context.startActivity(intent, lastOptions);
                    
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
