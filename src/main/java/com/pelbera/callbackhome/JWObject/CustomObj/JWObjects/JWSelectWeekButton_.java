/*
 * Gives JWSelectWeekButton the view-changed hook plumbing. All views are already inflated and
 * bound by the parent constructor before anything here runs.
 */
package com.pelbera.callbackhome.JWObject.CustomObj.JWObjects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelbera.core.JWObject.Controller.Theme.ThemeController;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JWSelectWeekButton_
        extends JWSelectWeekButton
        implements HasViews
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public JWSelectWeekButton_(Context context, @Nullable AttributeSet attrs, ThemeController themeCont, JWSelectWeek.WeekData weekData, JWSelectWeekButton.IEventListener listener) {
        super(context, attrs, themeCont, weekData, listener);
        init_();
    }

    /**
     * Factory for cells made in code. It runs onFinishInflate straight after construction, so the
     * one-time notification happens as it would after XML inflation.
     */
    public static JWSelectWeekButton build(Context context, AttributeSet attrs, ThemeController themeCont, JWSelectWeek.WeekData weekData, JWSelectWeekButton.IEventListener listener) {
        JWSelectWeekButton_ instance = new JWSelectWeekButton_(context, attrs, themeCont, weekData, listener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the notification to a single firing across repeated onFinishInflate
        // calls.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in this notifier and straight back, with nothing registered between, leaves it
        // without listeners.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
