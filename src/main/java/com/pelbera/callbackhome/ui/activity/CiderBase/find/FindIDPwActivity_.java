/*
 * Subclass of FindIDPwActivity that injects the theme controller, binds the title bar and both
 * rows, attaches a click listener to each row and then calls init. onCreate makes this activity's
 * own OnViewChangedNotifier current while init_ registers the activity as a listener, restores the
 * previous notifier, then sets the layout. Each setContentView overload fires the notifier and so
 * runs onViewChanged. The nested IntentBuilder_ launches the screen from a context, a platform
 * fragment or a support fragment.
 */
package com.pelbera.callbackhome.ui.activity.CiderBase.find;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.pelbera.callbackhome.JWObject.CustomObj.viewGroup.CommonTitleBar;
import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindIDPwActivity_
        extends FindIDPwActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier must be current while init_ registers this activity, and the previous
        // one is restored right after so later registrations go back to it.
        OnViewChangedNotifier previousNotifier_ =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection comes before super.onCreate, so themeCont is set before the base activity's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout fires onViewChanged, so view binding and init happen at the end of
        // onCreate.
        setContentView(R.layout.activity_cider_find_id_pw);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Only the theme controller is injected, because this screen declares no service bean.
        themeCont = ThemeController_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change reruns onViewChanged, rebinding the rows, attaching fresh listeners
        // and calling init again.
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

    public static FindIDPwActivity_.IntentBuilder_ intent(Context context) {
        return new FindIDPwActivity_.IntentBuilder_(context);
    }

    public static FindIDPwActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FindIDPwActivity_.IntentBuilder_(fragment);
    }

    public static FindIDPwActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new FindIDPwActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast to the caller's type; a missing id gives null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        commonTitleBar = hasViews.internalFindViewById(R.id.commonTitleBar);
        idFindLl = hasViews.internalFindViewById(R.id.idFindLl);
        pwFindLl = hasViews.internalFindViewById(R.id.pwFindLl);
        // Each row gets its listener only if it exists in the layout; a missing row is simply left
        // without one.
        View view_idFindLl = hasViews.internalFindViewById(R.id.idFindLl);
        if (view_idFindLl != null) {
            view_idFindLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    idFindLl();
                }
            });
        }
        View view_pwFindLl = hasViews.internalFindViewById(R.id.pwFindLl);
        if (view_pwFindLl != null) {
            view_pwFindLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pwFindLl();
                }
            });
        }
        // init runs after the title bar field is bound, since it calls initTitleBar on it.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<FindIDPwActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FindIDPwActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context, and the fragment is kept so a
            // result returns to it.
            super(fragment.getActivity(), FindIDPwActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), FindIDPwActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes precedence, then a platform fragment, then an Activity
            // context. A non-Activity context falls back to a plain start that ignores
            // requestCode.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);

                }

            }
            // The starter wraps the builder's context, which for fragments is their host activity.
            return new PostActivityStarter(context);
        }

    }

}
