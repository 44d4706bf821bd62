/*
 * Concrete LinearLayout that injects the theme controller from both constructors and notifies
 * view-changed listeners once inflation ends. The build factories construct an instance and then
 * call onFinishInflate themselves, because a view built in code gets no such callback from an
 * inflater.
 */
package com.pelbera.callbackhome.JWObject.Controller.Base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseJWLinearLayout_
    extends BaseJWLinearLayout implements HasViews
{

    /**
     * Makes sure listeners are notified once, even if both build and an inflater call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BaseJWLinearLayout_(Context context) {
        super(context);
        init_();
    }

    public BaseJWLinearLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static BaseJWLinearLayout build(Context context) {
        BaseJWLinearLayout_ instance = new BaseJWLinearLayout_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Listeners run before super.onFinishInflate.
            onViewChangedNotifier_ .notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // getContext is usable here because super's constructor has already run.
        themeCont = ThemeController_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only this layout's own view tree.
        return (findViewById(id));
    }

    public static BaseJWLinearLayout build(Context context, AttributeSet attrs) {
        BaseJWLinearLayout_ instance = new BaseJWLinearLayout_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

}
