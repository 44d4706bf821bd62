/*
 * Subclass of SmsSendPhoneItemView that inflates R.layout.adapter_sms_send_phone into itself and
 * wires the child views through the AndroidAnnotations view API. The constructor injects themeCont
 * and registers this view with its own notifier. build calls onFinishInflate, which inflates the
 * layout once and fires the notifier; onViewChanged then fills llBtn, checkbox, phoneTv and nameTv
 * and routes row clicks to llBtn(). Rows should come from build, so these fields are set before
 * bind uses them.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("unused")
public final class SmsSendPhoneItemView_ extends SmsSendPhoneItemView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first inflate, so a later onFinishInflate call skips inflating and goes straight
     * to the superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SmsSendPhoneItemView_(Context context) {
        super(context);
        init_();
    }

    public static SmsSendPhoneItemView build(Context context) {
        SmsSendPhoneItemView_ instance = new SmsSendPhoneItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_sms_send_phone, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier just long enough to register itself and inject the theme
        // controller, then restores whichever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        themeCont = ThemeController_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        llBtn = (LinearLayout) hasViews.internalFindViewById(R.id.llBtn);
        checkbox = (CheckBox) hasViews.internalFindViewById(R.id.checkbox);
        phoneTv = (TextView) hasViews.internalFindViewById(R.id.phoneTv);
        nameTv = (TextView) hasViews.internalFindViewById(R.id.nameTv);
        // The listener is attached only when llBtn exists in the layout, and it forwards to
        // llBtn() so the toggle logic stays in the parent class.
        if (llBtn != null) {
            llBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SmsSendPhoneItemView_.this.llBtn();
                }
            });
        }
    }
}
