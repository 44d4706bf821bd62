/*
 * Concrete subclass that runs the start-up screen. init_ fills every injected field before the
 * parent onCreate reads any of them: the preferences accessor, the theme controller, three login
 * and member services, the account bean and the API initialiser. onCreate then sets the intro
 * layout, and its setContentView tells the notifier, which calls onViewChanged and so the parent's
 * init. The static intent methods return a builder that starts this class from a context or from
 * either kind of fragment.
 */
package com.pelbera.callbackhome.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.pelbera.callbackhome.Model.CiderPayBase.CiderPay.imp.CiderBaseLoginSvImp_;
import com.pelbera.callbackhome.Model.CiderPayBase.imp.CpMemberSvImp_;
import com.pelbera.callbackhome.Model.PayApp.Imp.PayappLoginSvImp_;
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

public final class IntroActivity_
    extends IntroActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets init_ and the parent onCreate, so this activity's
        // registration in init_ lands on this screen's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the previous notifier is restored. setContentView still reaches
        // this screen's notifier through the override below, so init runs during this call, before
        // onResume.
        setContentView(R.layout.activity_intro);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        appPref = new AppPref_(this);
        themeCont = ThemeController_.getInstance_(this);
        payappLoginSv = PayappLoginSvImp_.getInstance_(this);
        ciderBaseLoginSv = CiderBaseLoginSvImp_.getInstance_(this);
        cpMemberSv = CpMemberSvImp_.getInstance_(this);
        // accountInfo gets the process-wide AccountInfo_ instance, which is built on first use.
        accountInfo = AccountInfo_.getInstance_(this);
        apiInitialization = ApiInitialization_.getInstance_(this);
        // Registers this activity with the notifier made current in onCreate, so onViewChanged
        // runs when the layout is set.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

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

    public static IntroActivity_.IntentBuilder_ intent(Context context) {
        return new IntroActivity_.IntentBuilder_(context);
    }

    public static IntroActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new IntroActivity_.IntentBuilder_(fragment);
    }

    public static IntroActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntroActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Delegates to the parent init, which sets the foreground flag.
        init();
    }


    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntroActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, IntroActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is used as the launch context, so a detached fragment gives
            // no context here.
            super(fragment.getActivity(), IntroActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), IntroActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch tries the androidx fragment, then the platform fragment with options,
            // then an activity. From any other context the activity just starts, and requestCode
            // is not used.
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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
