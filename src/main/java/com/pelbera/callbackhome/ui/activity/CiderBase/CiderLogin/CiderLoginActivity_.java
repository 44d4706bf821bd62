/*
 * Extends CiderLoginActivity to fill the annotated fields and click handlers at runtime, and
 * offers an intent builder for starting the screen. onCreate creates the preference object and
 * service singletons before the base onCreate, registers itself as a view-change listener, then
 * sets the layout. Each setContentView variant notifies that listener, whose onViewChanged looks
 * up the views, attaches click listeners that forward to the base class methods, and calls init
 * last. The builder from intent(...) picks how to launch for a result by whether it was made from
 * a support fragment, a platform fragment or a context.
 */
package com.pelbera.callbackhome.ui.activity.CiderBase.CiderLogin;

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

public final class CiderLoginActivity_
    extends CiderLoginActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around init_ and the base onCreate, so the
        // listener registered in init_ lands on this activity's own notifier; the previous one is
        // restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the injected beans, including themeCont used by the login
        // failure dialog, already exist when the base onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, which binds the views and calls init; the
        // base onCreate has already stored context by then.
        setContentView(R.layout.activity_login_cider);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatched view type fails at the caller's assignment in
        // onViewChanged rather than here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        appPref = new AppPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        themeCont = ThemeController_.getInstance_(this);
        apiInitialization = ApiInitialization_.getInstance_(this);
        ciderBaseLoginSv = CiderBaseLoginSvImp_.getInstance_(this);
        cpMemberSv = CpMemberSvImp_.getInstance_(this);
        accountInfo = AccountInfo_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies the listener, so replacing the layout rebinds the
        // views and runs init again.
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

    public static CiderLoginActivity_.IntentBuilder_ intent(Context context) {
        return new CiderLoginActivity_.IntentBuilder_(context);
    }

    public static CiderLoginActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CiderLoginActivity_.IntentBuilder_(fragment);
    }

    public static CiderLoginActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new CiderLoginActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The auto-login row and find-ID button are needed only as click targets, so they are held
        // as plain Views in locals rather than fields.
        idEt = ((EditText) hasViews.internalFindViewById(R.id.idEt));
        pwEt = ((EditText) hasViews.internalFindViewById(R.id.pwEt));
        login = ((Button) hasViews.internalFindViewById(R.id.login));
        autoLoginIv = ((ImageView) hasViews.internalFindViewById(R.id.autoLoginIv));
        View view_autoLoginLlBtn = hasViews.internalFindViewById(R.id.autoLoginLlBtn);
        View view_findIDBtn = hasViews.internalFindViewById(R.id.findIDBtn);
        // These null checks let a layout that lacks one of these ids still load; that click
        // handler is then not attached.
        if (login!= null) {
            login.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CiderLoginActivity_.this.login();
                }

            });
        }
        if (view_autoLoginLlBtn!= null) {
            view_autoLoginLlBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CiderLoginActivity_.this.autoLoginLlBtn();
                }

            });
        }
        if (view_findIDBtn!= null) {
            view_findIDBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CiderLoginActivity_.this.findIDBtn();
                }

            });
        }
        // init is called last so idEt and autoLoginIv are already assigned when it installs the
        // filter and sets the checkbox icon.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CiderLoginActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, depending on which constructor built the
         * builder.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CiderLoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CiderLoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CiderLoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes precedence, then a platform fragment, then an Activity
            // context; the support fragment path passes no options bundle.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context can't receive a result, so this falls back to a
                        // plain startActivity and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
