/*
 * Builds an SmsSelectItemView by inflating adapter_sms_select into itself. It assigns the name,
 * title and checkbox fields and hooks the row click to clickItemLl. The constructor's init_
 * registers this instance with its own notifier and fills themeCont and smsSelectSingleton. build
 * then calls onFinishInflate, whose inflate-and-notify step runs onViewChanged. Rows must come
 * from build so that bind and clickItemLl find their fields set.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;
import com.pelbera.core.Singleton.SmsSelectSingleton_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SmsSelectItemView_
    extends SmsSelectItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated a second time when onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The row subscribes to the subject only once attached, after init_ and its first bind. The
     * subscription uses the static getSubject, not the injected field.
     */
    public SmsSelectItemView_(Context context) {
        super(context);
        init_();
    }

    public static SmsSelectItemView build(Context context) {
        SmsSelectItemView_ instance = new SmsSelectItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_sms_select, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in this instance's notifier for the registration, then restoring the previous
        // one, ties onViewChanged to this row only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        themeCont = ThemeController_.getInstance_(getContext());
        // This is the instance that clickItemLl calls, obtained with the view's own context.
        smsSelectSingleton = SmsSelectSingleton_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        smsNameTv = ((TextView)(hasViews.internalFindViewById(R.id.smsNameTv)));
        titleTv = ((TextView)(hasViews.internalFindViewById(R.id.titleTv)));
        checkbox = ((CheckBox)(hasViews.internalFindViewById(R.id.checkbox)));
        // If the layout has no clickItemLl view, the row gets no click listener and tapping it
        // cannot check the item.
        View view_clickItemLl = hasViews.internalFindViewById(R.id.clickItemLl);
        if (view_clickItemLl!= null) {
            view_clickItemLl.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SmsSelectItemView_.this.clickItemLl();
                }

            }
            );
        }
    }

}
