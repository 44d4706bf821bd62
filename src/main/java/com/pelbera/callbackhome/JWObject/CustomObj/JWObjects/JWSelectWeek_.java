/*
 * Sets up JWSelectWeek. Its constructor takes the theme controller and registers this object for
 * view callbacks. Its first onFinishInflate inflates the segment layout into itself and binds
 * titleTv and btnAreaLl via onViewChanged. setInit uses both views, so it only works after this
 * has run, which build guarantees.
 */
package com.pelbera.callbackhome.JWObject.CustomObj.JWObjects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JWSelectWeek_
        extends JWSelectWeek
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public JWSelectWeek_(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static JWSelectWeek build(Context context, AttributeSet attrs) {
        JWSelectWeek_ instance = new JWSelectWeek_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // This runs only under the once-only flag, so a repeat call does not attach the layout
            // twice.
            inflate(getContext(), R.layout.jw_view_group_segment, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned while this object's notifier is current; makeSegmentBtn later passes this
        // controller to every cell.
        themeCont = ThemeController_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both lookups search this view's own tree, the one just inflated.
        titleTv = hasViews.internalFindViewById(R.id.titleTv);
        btnAreaLl = hasViews.internalFindViewById(R.id.btnAreaLl);
    }
}
