/*
 * Subclass of JWTabButton that takes the same constructor arguments and adds the view-lookup
 * interface and a static build method. JWTabButton's own constructor already inflates the layout
 * and finds its children. So onFinishInflate here inflates nothing and only fires a notifier that
 * has no listener registered in this class. init_ swaps that notifier in and straight back out
 * without registering anything.
 */
package com.pelbera.callbackhome.JWObject.CustomObj.Base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelbera.core.JWObject.Controller.Theme.ThemeController;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JWTabButton_
    extends JWTabButton
    implements HasViews {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public JWTabButton_(Context context, AttributeSet attrs, ThemeController themeCont, String title, int index, boolean isSelected, IEventListener event) {
        super(context, attrs, themeCont,title,index,isSelected,event);
        init_();
    }

    /**
     * Calls onFinishInflate itself, since a view made in code would not otherwise get that call.
     */
    public static JWTabButton build(Context context, AttributeSet attrs, ThemeController themeCont, String title, int index, boolean isSelected, IEventListener event) {
        JWTabButton_ instance = new JWTabButton_(context, attrs, themeCont,title,index,isSelected,event);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // alreadyInflated_ lets the notify step run at most once per instance.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
