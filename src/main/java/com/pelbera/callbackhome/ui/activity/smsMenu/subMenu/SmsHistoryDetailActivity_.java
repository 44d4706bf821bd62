/*
 * Opens the SMS history detail screen through AndroidAnnotations and offers a builder for
 * launching it. Before the superclass's onCreate, it injects the beans and the idx extra. It then
 * binds the layout's views once the content view is set. For the length of onCreate, the
 * class-wide OnViewChangedNotifier is swapped for this instance's own, so that init_ registers
 * this activity as its listener. Each setContentView overload then fires that notifier, which
 * calls onViewChanged to look up the views and finally runs init(). idx is read again whenever
 * setIntent supplies a new intent.
 */
package com.pelbera.callbackhome.ui.activity.smsMenu.subMenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.ui.adapter.SmsSendPhoneAdapter_;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;
import com.pelbera.core.JWObject.Object.CommonListView;
import com.pelbera.core.SharedPref.AppPref_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SmsHistoryDetailActivity_
        extends SmsHistoryDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * IntentBuilder_.idx writes under this key and injectExtras_ reads under it, so both sides
     * must use this constant.
     */
    public static final String IDX_EXTRA = "idx";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes registerOnViewChangedListener in init_ bind
        // to it; restoring the previous one afterwards leaves the shared static slot as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Beans and idx are set before super.onCreate, so the superclass's onCreate already sees
        // them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged, and init() called from there relies on the
        // beans injected above.
        setContentView(R.layout.activity_sms_history_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        appPref = new AppPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        themeCont = ThemeController_.getInstance_(this);
        smsSendPhoneAdapter = SmsSendPhoneAdapter_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the superclass has attached the views, so the lookups
        // in onViewChanged find them.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }


    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up by id in the layout just set, and an id missing from it leaves
        // its field null; init() runs only after all the fields are filled.
        listView = hasViews.internalFindViewById(R.id.listView);
        noImg1Iv = hasViews.internalFindViewById(R.id.noImg1Iv);
        noImg2Iv = hasViews.internalFindViewById(R.id.noImg2Iv);
        noImg3Iv = hasViews.internalFindViewById(R.id.noImg3Iv);
        img1Iv = hasViews.internalFindViewById(R.id.img1Iv);
        img2Iv = hasViews.internalFindViewById(R.id.img2Iv);
        img3Iv = hasViews.internalFindViewById(R.id.img3Iv);
        messageTv = hasViews.internalFindViewById(R.id.messageTv);
        messageTypeTv = hasViews.internalFindViewById(R.id.messageTypeTv);
        init();
    }

    private void injectExtras_() {
        // With no extras, or no idx key, idx keeps its prior value; a stored value is cast from
        // Serializable to Integer, so another type under that key throws ClassCastException.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(IDX_EXTRA)) {
                idx = (Integer) extras_.getSerializable(IDX_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps idx in step with the replacement intent.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SmsHistoryDetailActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity is the context for the intent, so the fragment must be
            // attached when the builder is made.
            super(fragment.getActivity(), SmsHistoryDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SmsHistoryDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ idx(Integer idx) {
            // Stores idx under IDX_EXTRA so injectExtras_ finds it on the receiving side.
            return super.extra(IDX_EXTRA, idx);
        }

    }
}
