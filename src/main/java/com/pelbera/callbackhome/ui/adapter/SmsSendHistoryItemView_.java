/*
 * Subclass of SmsSendHistoryItemView that builds the row from R.layout.adapter_sms_send_history
 * and wires it up through the AndroidAnnotations view API. The constructor injects themeCont and
 * notiSingleton while this view's own notifier is installed, so the view registers itself as that
 * notifier's listener. build then calls onFinishInflate, which inflates the layout once and fires
 * the notifier, and onViewChanged fills each child-view field and attaches the clickItemLl click
 * handler. Code that creates the row outside an XML layout should use build, so the fields are
 * filled before anything reads them.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;
import com.pelbera.core.Singleton.NotiSingleton_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("unused")
public final class SmsSendHistoryItemView_ extends SmsSendHistoryItemView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice: build calls onFinishInflate directly, and any later call
     * would otherwise add a second copy of the layout and rebind the fields.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SmsSendHistoryItemView_(Context context) {
        super(context);
        init_();
    }

    public static SmsSendHistoryItemView build(Context context) {
        SmsSendHistoryItemView_ instance = new SmsSendHistoryItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_sms_send_history, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this view's notifier as the current one so the registration on the next line
        // lands on it; the previous notifier is put back at the end of init_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        themeCont = ThemeController_.getInstance_(getContext());
        notiSingleton = NotiSingleton_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        phoneListAreaLl = (LinearLayout) hasViews.internalFindViewById(R.id.phoneListAreaLl);
        phoneListLl = (LinearLayout) hasViews.internalFindViewById(R.id.phoneListLl);
        statusIv = (ImageView) hasViews.internalFindViewById(R.id.statusIv);
        arrowIv = (ImageView) hasViews.internalFindViewById(R.id.arrowIv);
        smsNameTv = (TextView) hasViews.internalFindViewById(R.id.smsNameTv);
        titleTv = (TextView) hasViews.internalFindViewById(R.id.titleTv);
        smsTypeTv = (TextView) hasViews.internalFindViewById(R.id.smsTypeTv);
        nameTv = (TextView) hasViews.internalFindViewById(R.id.nameTv);
        dateTv = (TextView) hasViews.internalFindViewById(R.id.dateTv);
        sendTypeTv = (TextView) hasViews.internalFindViewById(R.id.sendTypeTv);
        // clickItemLl is needed only for its click, so it is held in a local rather than a field;
        // if the layout lacks that id, no handler is attached.
        View view_clickItemLl = hasViews.internalFindViewById(R.id.clickItemLl);
        if (view_clickItemLl != null) {
            view_clickItemLl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SmsSendHistoryItemView_.this.clickItemLl();
                }
            });
        }
    }
}
