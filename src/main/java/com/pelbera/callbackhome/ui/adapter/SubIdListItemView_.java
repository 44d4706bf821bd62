/*
 * Subclass of SubIdListItemView that inflates R.layout.adapter_sub_id_list into itself and
 * connects its fields through the AndroidAnnotations view API. The constructor injects themeCont
 * and notiSingleton while this view's own notifier is active, and registers the view as that
 * notifier's listener. build calls onFinishInflate, which inflates once and fires the notifier;
 * onViewChanged then fills the image, layout and text fields and sends clickLl taps to clickLl().
 * Rows should be made with build, so bind finds every field set.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;
import com.pelbera.core.Singleton.NotiSingleton_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("unused")
public final class SubIdListItemView_ extends SubIdListItemView implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated a second time when onFinishInflate runs again after
     * build.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SubIdListItemView_(Context context) {
        super(context);
        init_();
    }

    public static SubIdListItemView build(Context context) {
        SubIdListItemView_ instance = new SubIdListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_sub_id_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier swap covers both the listener registration and the bean lookups; restoring
        // previousNotifier afterwards leaves whatever notifier was active before in place.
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
        ivBackgroundRl = (RelativeLayout) hasViews.internalFindViewById(R.id.ivBackgroundRl);
        clickLl = (LinearLayout) hasViews.internalFindViewById(R.id.clickLl);
        imageView = (ImageView) hasViews.internalFindViewById(R.id.imageView);
        companyNumberTv = (TextView) hasViews.internalFindViewById(R.id.companyNumberTv);
        sellerNameTv = (TextView) hasViews.internalFindViewById(R.id.sellerNameTv);
        compnameTv = (TextView) hasViews.internalFindViewById(R.id.compnameTv);
        addressTv = (TextView) hasViews.internalFindViewById(R.id.addressTv);
        // The click handler is attached only if clickLl was found, and it delegates to clickLl()
        // so the toggle and notify logic stays in the parent class.
        if (clickLl != null) {
            clickLl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SubIdListItemView_.this.clickLl();
                }
            });
        }
    }
}
