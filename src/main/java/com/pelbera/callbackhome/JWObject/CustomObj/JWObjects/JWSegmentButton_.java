/*
 * Adds the view-changed hook plumbing to JWSegmentButton. build constructs the cell and
 * immediately runs onFinishInflate, so a cell made in code gets the same one-time notification as
 * one inflated from XML. The parent constructor has already inflated and bound every view, so
 * nothing is bound here.
 */
package com.pelbera.callbackhome.JWObject.CustomObj.JWObjects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelbera.core.JWObject.Controller.Theme.ThemeController;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JWSegmentButton_
    extends JWSegmentButton
    implements HasViews
{

    /**
     * This guards the notification so it fires once even when onFinishInflate is called more than
     * once, for example by build and again by the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public JWSegmentButton_(Context context, @Nullable AttributeSet attrs, ThemeController themeCont, JWSegment.SegmentData segmentData, JWSegment.POSITION position, boolean isCheck, IEventListener listener) {
        super(context, attrs, themeCont, segmentData, position, isCheck, listener);
        init_();
    }

    public static JWSegmentButton build(Context context, AttributeSet attrs, ThemeController themeCont, JWSegment.SegmentData segmentData, JWSegment.POSITION position, boolean isCheck, IEventListener listener) {
        JWSegmentButton_ instance = new JWSegmentButton_(context, attrs, themeCont, segmentData, position, isCheck, listener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This object's notifier is made current and then the previous one is restored, with no
        // listener registered in between, so notifyViewChanged later reaches no one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
