/*
 * Builds the pager view. The constructor fetches the AccountInfo and ApiInitialization instances
 * that setData hands to the adapter. onFinishInflate inflates the layout once and binds viewPager
 * and indicaterLl by id. setData uses both views, so it works only after inflation, which build
 * performs at once for instances made in code.
 */
package com.pelbera.callbackhome.JWObject.CustomObj.JWObjects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pelbera.callbackhome.Model.PayApp.Imp.Rest.ApiInitialization_;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.Singleton.AccountInfo_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JWPopupAutoPager_
    extends JWPopupAutoPager
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation, so a second onFinishInflate after build has run it does not
     * inflate the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public JWPopupAutoPager_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static JWPopupAutoPager build(Context context, AttributeSet attrs) {
        JWPopupAutoPager_ instance = new JWPopupAutoPager_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.jw_view_group_auto_pager, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to this instance's notifier, and the previous one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        accountInfo = AccountInfo_.getInstance_(getContext());
        apiInitialization = ApiInitialization_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only these two views are bound here; no click or text listener is attached.
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        indicaterLl = ((LinearLayout) hasViews.internalFindViewById(R.id.indicaterLl));
    }

}
