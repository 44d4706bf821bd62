/*
 * A launchable subclass of PayappLoginActivity that supplies its dependencies and view bindings.
 * onCreate makes this instance's OnViewChangedNotifier current. It then runs init_ to create the
 * preferences, register itself and fetch the theme controller, account info and login service.
 * After that it runs the base onCreate, restores the previous notifier and sets the layout. The
 * setContentView overrides fire onViewChanged, which fills the EditText and CheckBox fields,
 * attaches listeners that forward to the base handlers, and finally calls init. IntentBuilder_
 * launches the screen from a Context or either kind of fragment.
 */
package com.pelbera.callbackhome.ui.activity.PayappLogin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;

import com.pelbera.callbackhome.Model.PayApp.Imp.PayappLoginSvImp_;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.Singleton.AccountInfo_;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;
import com.pelbera.core.SharedPref.AppPref_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayappLoginActivity_
    extends PayappLoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives only the listeners registered while it is the current notifier, which happens
     * during init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this instance's notifier
        // is swapped in first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps registrations made elsewhere from reaching this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so everything set up there exists before views are bound and
        // init reads the preferences.
        setContentView(R.layout.activity_login_payapp);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the binding code look up views on this activity by ID.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // appPref must exist before the layout is set, because init, reached from onViewChanged,
        // reads it.
        appPref = new AppPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // themeCont is set before the base onCreate, so the dialogs built in the base class have a
        // theme.
        themeCont = ThemeController_.getInstance_(this);
        accountInfo = AccountInfo_.getInstance_(this);
        // Assigned through the PayappLoginSv-typed field that login uses.
        payappLoginSv = PayappLoginSvImp_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notification follows super so the new views can be looked up.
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
     * Static entry points; each one returns a builder bound to the caller's context.
     */
    public static PayappLoginActivity_.IntentBuilder_ intent(Context context) {
        return new PayappLoginActivity_.IntentBuilder_(context);
    }

    public static PayappLoginActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new PayappLoginActivity_.IntentBuilder_(supportFragment);
    }

    public static PayappLoginActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PayappLoginActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // init and login read these four fields. A missing ID leaves its field null, and init
        // would then throw a NullPointerException.
        etID = hasViews.internalFindViewById(R.id.etID);
        etPw = hasViews.internalFindViewById(R.id.etPw);
        chkSaveId = hasViews.internalFindViewById(R.id.chkSaveId);
        chkAutoLogin = hasViews.internalFindViewById(R.id.chkAutoLogin);
        View view_btnLogin = hasViews.internalFindViewById(R.id.btnLogin);
        View view_btnSubLogin = hasViews.internalFindViewById(R.id.btnSubLogin);
        View view_tvJoin = hasViews.internalFindViewById(R.id.tvJoin);
        View view_btnFindIdPw = hasViews.internalFindViewById(R.id.btnFindIdPw);
        View view_tvCallCustomerCenter = hasViews.internalFindViewById(R.id.tvCallCustomerCenter);
        View view_llIdClear = hasViews.internalFindViewById(R.id.llIdClear);
        View view_llPwClear = hasViews.internalFindViewById(R.id.llPwClear);
        // Each listener is attached only if its view exists in the layout.
        if (view_btnLogin!= null) {
            view_btnLogin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    btnLogin();
                }

            });
        }
        if (view_btnSubLogin!= null) {
            view_btnSubLogin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    btnSubLogin();
                }

            });
        }
        if (view_tvJoin!= null) {
            view_tvJoin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    tvJoin();
                }

            });
        }
        if (view_btnFindIdPw!= null) {
            view_btnFindIdPw.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    btnFindIdPw();
                }

            });
        }
        if (view_tvCallCustomerCenter!= null) {
            view_tvCallCustomerCenter.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    tvCallCustomerCenter();
                }

            });
        }
        if (view_llIdClear!= null) {
            view_llIdClear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    llIdClear();
                }

            });
        }
        if (view_llPwClear!= null) {
            view_llPwClear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    llPwClear();
                }

            });
        }
        // The check-change listeners are attached before init. The setChecked calls there
        // therefore go through chkSaveId and chkAutoLogin and write the preference back when the
        // state changes.
        if (chkSaveId!= null) {
            chkSaveId.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    chkSaveId(compoundButton, ((boolean) isChecked));
                }

            });
        }
        if (chkAutoLogin!= null) {
            chkAutoLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    chkAutoLogin(compoundButton, ((boolean) isChecked));
                }

            });
        }
        // Called last, after every field and listener is in place.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PayappLoginActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PayappLoginActivity_.class);
        } 

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity is the launch context.
            super(fragment.getActivity(), PayappLoginActivity_.class);
            fragment_ = fragment;
        }
        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PayappLoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment, then the platform fragment, then an Activity context. A
         * non-Activity Context starts the screen without a result and ignores requestCode.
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
            // The returned starter holds the launch context.
            return new PostActivityStarter(context);
        }
    }
}
