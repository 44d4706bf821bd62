/*
 * Builds an SmsItemView by inflating adapter_sms into itself and wiring its child views and its
 * row click. The constructor runs init_, which registers this instance with its own change
 * notifier and fills themeCont. build then calls onFinishInflate, which inflates the layout and
 * fires that notifier, and this leads to onViewChanged assigning every view field. Creating rows
 * through build keeps this order, so bind finds its views already set.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SmsItemView_ extends SmsItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops the layout from being inflated twice if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SmsItemView_(Context context) {
        super(context);
        init_();
    }

    public static SmsItemView build(Context context) {
        SmsItemView_ instance = new SmsItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating must come after init_, because the notifier reaches onViewChanged only
            // through the registration that init_ made.
            inflate(getContext(), R.layout.adapter_sms, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped in and then restored, so the registration lands on this
        // instance's notifier and any outer notifier is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        themeCont = ThemeController_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        statusIv = ((ImageView)(hasViews.internalFindViewById(R.id.statusIv)));
        smsTypeTv = ((TextView)(hasViews.internalFindViewById(R.id.smsTypeTv)));
        dateTv = ((TextView)(hasViews.internalFindViewById(R.id.dateTv)));
        smsNameTv = ((TextView)(hasViews.internalFindViewById(R.id.smsNameTv)));
        titleTv = ((TextView)(hasViews.internalFindViewById(R.id.titleTv)));
        usedTv = ((TextView)(hasViews.internalFindViewById(R.id.usedTv)));
        timeInfoTv = ((TextView)(hasViews.internalFindViewById(R.id.timeInfoTv)));
        sendTypeTv = ((TextView)(hasViews.internalFindViewById(R.id.sendTypeTv)));
        // The click target is looked up separately. If the layout lacks it, no listener is
        // attached and clickItemRl is never reached.
        View view_clickItemRl = hasViews.internalFindViewById(R.id.clickItemRl);
        if (view_clickItemRl!= null) {
            view_clickItemRl.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SmsItemView_.this.clickItemRl();
                }

            }
            );
        }
    }

}
