/*
 * Concrete title bar that inflates common_titlebar into itself, binds titleTv and both button
 * layouts, and forwards their clicks to backLlBtn and closeLlBtn. The constructor registers this
 * object as a view-change listener on its own notifier. onFinishInflate then inflates once and
 * notifies, and that notification binds the fields and runs init so the XML title is shown. build
 * makes an instance in code by calling onFinishInflate itself.
 */
package com.pelbera.callbackhome.JWObject.CustomObj.viewGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonTitleBar_ extends CommonTitleBar
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs from build and again
     * from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CommonTitleBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * For instances created in code; the constructor alone leaves the views unbound until
     * onFinishInflate is called.
     */
    public static CommonTitleBar build(Context context, AttributeSet attrs) {
        CommonTitleBar_ instance = new CommonTitleBar_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.common_titlebar, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the static register call attaches the listener to
        // it, then restores the previous notifier so views built elsewhere are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited theme controller field during construction, before any views are
        // bound.
        themeCont = ThemeController_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can return null if the layout lacks that id, which is why the click hookups
        // below check first.
        titleTv = (TextView) hasViews.internalFindViewById(R.id.titleTv);
        backLlBtn = ((LinearLayout) hasViews.internalFindViewById(R.id.backLlBtn));
        closeLlBtn = ((LinearLayout) hasViews.internalFindViewById(R.id.closeLlBtn));
        if (backLlBtn!= null) {
            backLlBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    ((CommonTitleBar_) CommonTitleBar_.this).backLlBtn();
                }

            }
            );
        }

        if(closeLlBtn != null) {
            closeLlBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    ((CommonTitleBar_) CommonTitleBar_.this).closeLlBtn();
                }

            }
            );
        }
        // Runs last, after all fields are assigned, so setTitle finds titleTv.
        init();
    }

}
