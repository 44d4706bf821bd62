/*
 * Launch and set-up path for FindSuccessIDActivity. IntentBuilder_.memberID puts the ID under
 * "memberID". On creation this subclass copies that extra into memberID before the parent's
 * onCreate runs, then sets R.layout.activity_find_success_id. Setting the layout fires
 * onViewChanged, which binds commonTitleBar and memberIdTv and calls init() to display the ID.
 * setIntent copies the extras again whenever a new intent replaces the current one.
 */
package com.pelbera.callbackhome.ui.activity.CiderBase.find;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * This subclass does the view binding, extra injection and bean injection declared by annotations
 * on FindSuccessIDActivity.
 */
public final class FindSuccessIDActivity_
        extends FindSuccessIDActivity
        implements HasViews, OnViewChangedListener {

    /**
     * FindIDActivity puts the found ID under this same key.
     */
    public static final String MEMBER_ID_EXTRA = "memberID";
    /**
     * Per-instance notifier. All three setContentView overloads fire it after the view is
     * installed.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes the registration inside init_ attach this activity to
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier_ =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read here, so memberID is already set when init() later runs from
        // onViewChanged.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier, so later registrations go where they went before this
        // onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Nothing displays the ID until this call, because it is what fires onViewChanged and
        // therefore init().
        setContentView(R.layout.activity_find_success_id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on the notifier that onCreate has just made current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        themeCont = ThemeController_.getInstance_(this);
        // Reads the intent's extras into memberID.
        injectExtras_();
    }

    /**
     * Each overload notifies after super.setContentView, so the view lookups find the new views.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * Every builder targets FindSuccessIDActivity_, so the launched activity receives the extra
     * injection.
     */
    public static FindSuccessIDActivity_.IntentBuilder_ intent(Context context) {
        return new FindSuccessIDActivity_.IntentBuilder_(context);
    }

    public static FindSuccessIDActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FindSuccessIDActivity_.IntentBuilder_(fragment);
    }

    public static FindSuccessIDActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new FindSuccessIDActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Unchecked cast. The assignment target decides T, and a type mismatch throws
     * ClassCastException there.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        commonTitleBar = hasViews.internalFindViewById(R.id.commonTitleBar);
        memberIdTv = hasViews.internalFindViewById(R.id.memberIdTv);
        // Runs after both fields are set, because init() dereferences them.
        init();
    }

    private void injectExtras_() {
        // getIntent() returns the launching intent, or the one most recently passed to setIntent.
        Bundle extras_ = getIntent().getExtras();
        // If there is no extras bundle or no "memberID" key, memberID keeps its value, which is
        // null on first creation.
        if (extras_ != null) {
            if (extras_.containsKey(MEMBER_ID_EXTRA)) {
                memberID = extras_.getString(MEMBER_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the field is updated. memberIdTv keeps its old text until init() runs again after
        // the next setContentView.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<FindSuccessIDActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FindSuccessIDActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context and keeps the fragment so startForResult can
         * launch through it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FindSuccessIDActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), FindSuccessIDActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The AndroidX fragment wins over the platform fragment, and its call drops
            // lastOptions.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                // A non-Activity context cannot receive a result, so the activity is started
                // without the request code.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            // The starter wraps the builder's context.
            return new PostActivityStarter(context);
        }

        public FindSuccessIDActivity_.IntentBuilder_ memberID(String memberID) {
            // Stores the ID under MEMBER_ID_EXTRA, the key that injectExtras_ reads, and returns
            // this builder so a start call can follow.
            return super.extra(MEMBER_ID_EXTRA, memberID);
        }

    }

}
