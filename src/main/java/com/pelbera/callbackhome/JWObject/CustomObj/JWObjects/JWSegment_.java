/*
 * Sets up JWSegment lazily. The constructor only fetches the theme controller and registers this
 * object for view callbacks. The first onFinishInflate then inflates the segment layout into
 * itself and binds titleTv and btnAreaLl through onViewChanged. Until that call both fields are
 * null, so build runs it right after construction.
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

public final class JWSegment_
        extends JWSegment
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public JWSegment_(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static JWSegment build(Context context, AttributeSet attrs) {
        JWSegment_ instance = new JWSegment_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation happens here behind the once-only flag, so a second onFinishInflate
            // neither adds another copy of the layout nor rebinds.
            inflate(getContext(), R.layout.jw_view_group_segment, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration lands on this object's own notifier because it is current at this moment,
        // and restoring the previous notifier afterwards leaves outer views unaffected.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        themeCont = ThemeController_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleTv = hasViews.internalFindViewById(R.id.titleTv);
        btnAreaLl = hasViews.internalFindViewById(R.id.btnAreaLl);
    }
}
