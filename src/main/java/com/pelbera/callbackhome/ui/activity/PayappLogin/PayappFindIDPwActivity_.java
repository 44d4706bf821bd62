/*
 * A launchable subclass of PayappFindIDPwActivity that binds its click handlers to views. onCreate
 * makes this instance's OnViewChangedNotifier current, registers itself and fetches the theme
 * controller in init_, runs the base onCreate, restores the previous notifier, then sets the
 * layout. Each setContentView override then notifies listeners, so onViewChanged finds the four
 * clickable views and forwards their clicks to the base methods. IntentBuilder_ starts the screen
 * from a Context, a platform fragment or a support fragment.
 */
package com.pelbera.callbackhome.ui.activity.PayappLogin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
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

public final class PayappFindIDPwActivity_
    extends PayappFindIDPwActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * A per-instance notifier. Only listeners registered while it is the current notifier receive
     * this activity's view-change events.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in first so that the registration in init_ lands
        // here rather than on whatever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations made elsewhere from attaching
        // to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate keeps the base class's window-feature request
        // ahead of the content. The overrides below then fire onViewChanged once the views exist.
        setContentView(R.layout.activity_payapp_find_idpw);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // themeCont is filled before the base onCreate so the customer-center dialog has a theme
        // when it is shown.
        themeCont = ThemeController_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners are notified after super so the new layout's views can be found.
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

    public static PayappFindIDPwActivity_.IntentBuilder_ intent(Context context) {
        return new PayappFindIDPwActivity_.IntentBuilder_(context);
    }

    public static PayappFindIDPwActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new PayappFindIDPwActivity_.IntentBuilder_(supportFragment);
    }

    public static PayappFindIDPwActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PayappFindIDPwActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any ID missing from the current layout yields null, and that view simply gets no
        // listener.
        View view_findIdBtn = hasViews.internalFindViewById(R.id.findIdBtn);
        View view_findPwBtn = hasViews.internalFindViewById(R.id.findPwBtn);
        View view_backLl = hasViews.internalFindViewById(R.id.backLl);
        View view_callCustomerCenterLl = hasViews.internalFindViewById(R.id.callCustomerCenterLl);
        if (view_findIdBtn!= null) {
            view_findIdBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    findIdBtn();
                }

            });
        }
        if (view_findPwBtn!= null) {
            view_findPwBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    findPwBtn();
                }

            });
        }
        if (view_backLl!= null) {
            view_backLl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    backLl();
                }

            });
        }
        if (view_callCustomerCenterLl!= null) {
            view_callCustomerCenterLl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    callCustomerCenterLl();
                }


            });
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PayappFindIDPwActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PayappFindIDPwActivity_.class);
        } 

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the launch context.
            super(fragment.getActivity(), PayappFindIDPwActivity_.class);
            fragment_ = fragment;
        }
        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PayappFindIDPwActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the launcher in this order: support fragment, platform fragment, then an Activity
         * context. A plain Context cannot receive a result, so that case falls back to
         * startActivity and requestCode goes unused.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context used for the launch.
            return new PostActivityStarter(context);
        }
    }
}
