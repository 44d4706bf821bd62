/*
 * Runs the message list screen. onCreate fills the preferences, theme controller and adapter, runs
 * the parent onCreate with this instance's notifier current, and then sets the layout, which runs
 * onViewChanged. That callback binds the list, title bar, count and order texts and the empty-data
 * view, wires the sort row to sortLl(), and calls init(). The nested builder starts this screen
 * from a context or from either kind of fragment, and sets no extras.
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
import com.pelbera.callbackhome.ui.adapter.SmsAdapter_;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;
import com.pelbera.core.JWObject.Object.CommonListView;
import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.UI.Common.TitleBarLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated companion of SmsListActivity. It injects the preferences and the adapter, binds the
 * views of R.layout.activity_sms_list and the sort click, and then calls init().
 */
public final class SmsListActivity_ extends SmsListActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during init_ and is told about every content change by the
     * setContentView overloads.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers on whichever notifier is current, so this instance's notifier is swapped
        // in first and the previous one is put back once the parent onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the parent onCreate, so appPref and smsAdapter are set before init() uses
        // them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here binds the views and calls init(); calling setContentView again
        // would bind them and call init() again.
        setContentView(R.layout.activity_sms_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        appPref = new AppPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        themeCont = ThemeController_.getInstance_(this);
        // Set before the views are bound, so the adapter is ready when init() sets up the list.
        smsAdapter = SmsAdapter_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier is told only after the parent has installed the content, so the view
        // lookups see the new layout.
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
     * Callers start this screen through the returned builder.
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
        // A lookup gives null when the layout lacks that id; the fields are then null when init()
        // runs.
        listView = (CommonListView) hasViews.internalFindViewById(R.id.listView);
        titleBar = (TitleBarLayout) hasViews.internalFindViewById(R.id.titleBar);
        countTv = (TextView) hasViews.internalFindViewById(R.id.countTv);
        orderByTv = (TextView) hasViews.internalFindViewById(R.id.orderByTv);
        noData = (LinearLayout) hasViews.internalFindViewById(R.id.noData);
        // The sort row is only used for its click, so it is held in a local rather than a field;
        // without it in the layout, sortLl() is never called from a click.
        View view_sortLl = hasViews.internalFindViewById(R.id.sortLl);
        if (view_sortLl != null) {
            view_sortLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sortLl();
                }
            });
        }
        // BaseJWListViewActivity.init() sets up the list and then calls afterViews().
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * At most one of these is set, by the constructor used; with both null the start goes
         * through the context.
         */
        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SmsListActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), SmsListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SmsListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment first, then platform fragment, so the result returns to the
            // fragment that asked.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so this is a plain start.
                    context.startActivity(intent, lastOptions);
                }
            }
            // The returned starter is bound to the same context, so a call on it can follow the
            // start.
            return new PostActivityStarter(context);
        }

    }

}
