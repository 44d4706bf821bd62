/*
 * Subclass of LoginSelectActivity that supplies its injected fields, view binding and click
 * wiring, and offers an intent builder for starting it. onCreate fills appPref and themeCont,
 * registers the activity with a per-instance OnViewChangedNotifier and then sets the layout. Every
 * setContentView variant fires that notifier, whose onViewChanged attaches click listeners for the
 * four views and finally calls init. IntentBuilder_ starts the screen from a Context, a framework
 * Fragment or an androidx Fragment, and routes results to whichever one built it.
 */
package com.pelbera.callbackhome.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;
import com.pelbera.core.SharedPref.AppPref_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginSelectActivity_
    extends LoginSelectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registered in init_ and is fired after each setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier, so the registration inside init_ goes
        // to this instance's notifier. The previous notifier is restored once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, after the injected fields exist. The overridden setContentView
        // then triggers onViewChanged, which calls init while still inside onCreate.
        setContentView(R.layout.activity_login_select);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look views up through this activity's own view hierarchy.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        appPref = new AppPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        themeCont = ThemeController_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call re-runs onViewChanged, so setting the content again rebinds the listeners and
        // runs init again.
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

    public static LoginSelectActivity_.IntentBuilder_ intent(Context context) {
        return new LoginSelectActivity_.IntentBuilder_(context);
    }

    public static LoginSelectActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new LoginSelectActivity_.IntentBuilder_(fragment);
    }

    public static LoginSelectActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new LoginSelectActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A null result means the current layout lacks that id, and that view's listener is then
        // skipped rather than failing.
        View useInfoTv = hasViews.internalFindViewById(R.id.useInfoTv);
        View payappLoginLl = hasViews.internalFindViewById(R.id.payappLoginLl);
        View ciderLoginLl = hasViews.internalFindViewById(R.id.ciderLoginLl);
        View payappliteLoginLl = hasViews.internalFindViewById(R.id.payappliteLoginLl);
        if (useInfoTv!= null) {
            useInfoTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Qualified with the activity so the activity's handler runs, not a method of
                    // the anonymous listener.
                    LoginSelectActivity_.this.useInfoTv();
                }
            });
        }
        if (payappLoginLl!= null) {
            payappLoginLl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginSelectActivity_.this.payappLoginLl();
                }
            });
        }
        if (ciderLoginLl!= null) {
            ciderLoginLl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginSelectActivity_.this.ciderLoginLl();
                }
            });
        }
        if (payappliteLoginLl!= null) {
            payappliteLoginLl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginSelectActivity_.this.payappliteLoginLl();
                }
            });
        }
        // Runs after all listeners are attached, which is the point the @AfterViews method
        // expects.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LoginSelectActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on the constructor used, and it decides who
         * receives the result in startForResult.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginSelectActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context.
            super(fragment.getActivity(), LoginSelectActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), LoginSelectActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference is androidx fragment, then framework fragment, then an Activity
            // context; the androidx path does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so requestCode is unused
                        // here and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
