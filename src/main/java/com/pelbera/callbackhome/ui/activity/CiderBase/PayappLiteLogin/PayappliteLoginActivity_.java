/*
 * Subclass that fills the annotated fields of PayappliteLoginActivity. In onCreate it creates the
 * preferences, theme controller, services and singletons, then sets the layout. Setting any
 * content view notifies this object. Its onViewChanged then looks up the views, attaches click
 * listeners that call the parent's handlers, and finally calls init. IntentBuilder_ starts this
 * activity from a context, a platform fragment or an AndroidX fragment.
 */
package com.pelbera.callbackhome.ui.activity.CiderBase.PayappLiteLogin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.pelbera.callbackhome.Model.CiderPayBase.CiderPay.imp.CiderBaseLoginSvImp_;
import com.pelbera.callbackhome.Model.CiderPayBase.imp.CpMemberSvImp_;
import com.pelbera.callbackhome.Model.PayApp.Imp.Rest.ApiInitialization_;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.Singleton.AccountInfo_;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;
import com.pelbera.core.SharedPref.AppPref_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayappliteLoginActivity_ extends PayappliteLoginActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is made current only for init_ and super.onCreate, so the
        // listener registration in init_ lands on it. The previous notifier is restored afterward.
        // Running init_ first means the parent's onCreate already sees the injected fields.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so view binding and init run after every injected field exists.
        setContentView(R.layout.activity_login_payapplite);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A view of the wrong type fails with ClassCastException at the
        // caller's assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        appPref = new AppPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited themeCont field, which the parent's mismatch dialog is built with.
        themeCont = ThemeController_.getInstance_(this);
        apiInitialization = ApiInitialization_.getInstance_(this);
        ciderBaseLoginSv = CiderBaseLoginSvImp_.getInstance_(this);
        cpMemberSv = CpMemberSvImp_.getInstance_(this);
        accountInfo = AccountInfo_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload triggers onViewChanged again, which rebinds the views,
        // reattaches the listeners and reruns init.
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

    public static PayappliteLoginActivity_.IntentBuilder_ intent(Context context) {
        return new PayappliteLoginActivity_.IntentBuilder_(context);
    }

    public static PayappliteLoginActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PayappliteLoginActivity_.IntentBuilder_(fragment);
    }

    public static PayappliteLoginActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new PayappliteLoginActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null. These four fields are assigned without a check, while click
        // listeners are attached only where the view was found.
        idEt = ((EditText) hasViews.internalFindViewById(R.id.idEt));
        pwEt = ((EditText) hasViews.internalFindViewById(R.id.pwEt));
        login = ((Button) hasViews.internalFindViewById(R.id.login));
        autoLoginIv = ((ImageView) hasViews.internalFindViewById(R.id.autoLoginIv));
        View view_autoLoginLlBtn = hasViews.internalFindViewById(R.id.autoLoginLlBtn);
        View view_findIDBtn = hasViews.internalFindViewById(R.id.findIDBtn);
        View view_logoIv = hasViews.internalFindViewById(R.id.logoIv);
        if (login!= null) {
            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    login();
                }
            });
        }
        if (view_autoLoginLlBtn!= null) {
            view_autoLoginLlBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    autoLoginLlBtn();
                }
            });
        }
        if (view_findIDBtn!= null) {
            view_findIDBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findIDBtn();
                }
            });
        }
        if (view_logoIv!= null) {
            view_logoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    logoIv();
                }
            });
        }
        // init runs after binding because it uses autoLoginIv and idEt.
        init();
    }

    /**
     * Builds the intent for this subclass. The constructor used decides which fragment, if any,
     * receives the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PayappliteLoginActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PayappliteLoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the intent's context.
            super(fragment.getActivity(), PayappliteLoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PayappliteLoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The AndroidX fragment is tried first, then the platform fragment, then an activity
            // context via ActivityCompat. Any other context falls back to a plain startActivity,
            // which drops the request code.
            if (fragmentSupport_!= null) {
                {
                    fragmentSupport_.startActivityForResult(intent, requestCode);
                }
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context for any follow-up the caller chains after starting.
            return new PostActivityStarter(context);
        }

    }

}
