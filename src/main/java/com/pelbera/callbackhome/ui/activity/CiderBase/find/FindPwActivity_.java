/*
 * Subclass through which FindPwActivity is launched and set up. onCreate injects themeCont and
 * cpMemberSv, then sets R.layout.activity_cider_find_pw. Each setContentView override fires this
 * activity's notifier, and the notifier calls onViewChanged. onViewChanged binds the title bar,
 * the ID and phone fields and the button, and routes button clicks to findPwBtn(). The static
 * intent methods return an IntentBuilder_ that targets FindPwActivity_, so the launched activity
 * receives this injection.
 */
package com.pelbera.callbackhome.ui.activity.CiderBase.find;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.pelbera.callbackhome.Model.CiderPayBase.imp.CpMemberSvImp_;
import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * This subclass does the view binding, click wiring and bean injection declared by annotations on
 * FindPwActivity.
 */
public final class FindPwActivity_
        extends FindPwActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. Each setContentView fires it, so a new layout always leads to
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ the current notifier and returns the old
        // one, so the registerOnViewChangedListener call inside init_ attaches this activity to
        // its own notifier.
        OnViewChangedNotifier previousNotifier_ =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // This runs before super.onCreate, so themeCont and cpMemberSv already exist when the
        // parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier right after super.onCreate means registrations made after
        // this point no longer go to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The layout is set only after super.onCreate. This call fires the notifier, which binds
        // the views and runs init().
        setContentView(R.layout.activity_cider_find_pw);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both beans come from their classes' getInstance_ with this activity as the context.
        themeCont = ThemeController_.getInstance_(this);
        cpMemberSv = CpMemberSvImp_.getInstance_(this);
    }

    /**
     * The superclass installs the view first, so the lookups in onViewChanged search the new
     * hierarchy.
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
     * Callers launch through these builders. Starting FindPwActivity directly would skip the bean
     * injection and the view binding.
     */
    public static FindPwActivity_.IntentBuilder_ intent(Context context) {
        return new FindPwActivity_.IntentBuilder_(context);
    }

    public static FindPwActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FindPwActivity_.IntentBuilder_(fragment);
    }

    public static FindPwActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new FindPwActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * The cast is unchecked. T is taken from the assignment target, so a layout view of another
     * type fails with ClassCastException where it is assigned.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field is null when its id is missing from the current layout.
        commonTitleBar = hasViews.internalFindViewById(R.id.commonTitleBar);
        idEtg = hasViews.internalFindViewById(R.id.idEtg);
        phoneNumberEtg = hasViews.internalFindViewById(R.id.phoneNumberEtg);
        findPwBtn = hasViews.internalFindViewById(R.id.findPwBtn);
        // findPwBtn() is the parent's handler. The listener is attached only when the button was
        // found.
        if (findPwBtn != null) {
            findPwBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findPwBtn();
                }
            });
        }
        // init() must come last because it dereferences every bound view.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<FindPwActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FindPwActivity_.class);
        }

        /**
         * The fragment's activity serves as the context. The fragment is kept so that
         * startForResult can route through it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FindPwActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), FindPwActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The AndroidX fragment is tried first, then the platform fragment, then the context.
            // The AndroidX call passes no lastOptions.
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
            // The returned starter wraps the same context that was used for the launch.
            return new PostActivityStarter(context);
        }

    }

}
