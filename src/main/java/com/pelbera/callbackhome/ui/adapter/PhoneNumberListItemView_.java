/*
 * Builds PhoneNumberListItemView rows in code. The constructor registers the row with its own
 * OnViewChangedNotifier and obtains the ThemeController. build inflates the shared row layout into
 * the view, and the notifier's callback then looks up the child views and wires the row click to
 * checkLl. alreadyInflated_ keeps the inflate to once per instance.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneNumberListItemView_ extends PhoneNumberListItemView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PhoneNumberListItemView_(Context context) {
        super(context);
        init_();
    }

    public static PhoneNumberListItemView build(Context context) {
        PhoneNumberListItemView_ instance = new PhoneNumberListItemView_(context);
        // A view created with new is never inflated from XML, so this call performs the one-time
        // inflate; without it the row has no children.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops repeated onFinishInflate calls from adding the layout's children again.
        if(!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_phone_number_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The shared notifier slot points at this view's notifier only while it registers, then is
        // restored.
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
        nameNumerTv = (TextView) hasViews.internalFindViewById(R.id.nameNumerTv);
        phoneNumberTv = (TextView) hasViews.internalFindViewById(R.id.phoneNumberTv);
        dateTv = (TextView) hasViews.internalFindViewById(R.id.dateTv);
        checkbox = (CheckBox) hasViews.internalFindViewById(R.id.checkbox);
        // checkLl is looked up only to attach the click; if the layout lacks that id, taps never
        // change the flag.
        View view_checkLl = hasViews.internalFindViewById(R.id.checkLl);
        if (view_checkLl != null) {
            view_checkLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkLl();
                }
            });
        }
    }

}
