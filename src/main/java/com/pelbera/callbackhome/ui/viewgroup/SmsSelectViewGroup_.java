/*
 * Generated AndroidAnnotations subclass that wires SmsSelectViewGroup. The constructor runs init_,
 * which injects the preferences, theme controller and adapter and registers this view for
 * view-change notices. onFinishInflate inflates the layout once and sends that notice, so
 * onViewChanged binds listView and noData and then calls init. build gives code-created instances
 * the same inflate and bind steps that layout inflation would trigger.
 */
package com.pelbera.callbackhome.ui.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.adapter.SmsSelectAdapter_;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;
import com.pelbera.core.JWObject.Object.CommonListView;
import com.pelbera.core.SharedPref.AppPref_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SmsSelectViewGroup_
        extends SmsSelectViewGroup
        implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout from being inflated a second time if onFinishInflate is called more than
     * once, for example by build and then by the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SmsSelectViewGroup_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SmsSelectViewGroup build(Context context, AttributeSet attrs) {
        SmsSelectViewGroup_ instance = new SmsSelectViewGroup_(context, attrs);
        // A view created in code does not get onFinishInflate from the framework, so build calls
        // it to inflate and bind the views.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_group_sms_select, this);
            // Leads to onViewChanged on this instance, because init_ registered it with this
            // notifier.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the registration below goes to it, then puts the
        // previous one back so outer notifiers are left as they were.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        appPref = new AppPref_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        themeCont = ThemeController_.getInstance_(getContext());
        smsSelectAdapter = SmsSelectAdapter_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever view type the caller expects; a wrong type fails where the
        // result is used.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = (CommonListView) hasViews.internalFindViewById(R.id.listView);
        noData = (LinearLayout) hasViews.internalFindViewById(R.id.noData);
        // init runs only after listView and noData have been assigned.
        init();
    }
}
