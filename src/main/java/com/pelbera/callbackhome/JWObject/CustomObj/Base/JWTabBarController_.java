/*
 * Subclass that inflates jw_view_group_tab_bar_controller into itself and binds btnAreaLl. The
 * constructor's init_ registers this object on a private OnViewChangedNotifier and sets themeCont.
 * onFinishInflate then inflates the layout and fires that notifier, which calls onViewChanged to
 * look up btnAreaLl. btnAreaLl stays null until onFinishInflate has run, so setInit must come
 * after it.
 */
package com.pelbera.callbackhome.JWObject.CustomObj.Base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JWTabBarController_
    extends JWTabBarController
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public JWTabBarController_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * For views made in code, this calls onFinishInflate directly, because otherwise only XML
     * inflation would trigger it.
     */
    public static JWTabBarController build(Context context, AttributeSet attrs) {
        JWTabBarController_ instance = new JWTabBarController_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Keeps the layout from being inflated twice if onFinishInflate is reached both from build
        // and from the framework.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.jw_view_group_tab_bar_controller, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current, so the private one
        // is swapped in for the call and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        themeCont = ThemeController_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btnAreaLl = hasViews.internalFindViewById(R.id.btnAreaLl);
    }

}
