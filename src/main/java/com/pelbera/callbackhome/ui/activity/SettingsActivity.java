/*
 * Titles the screen and handles the logout button. The preferences and both login services are
 * filled in before init() runs and before any click can arrive, so both methods rely on them being
 * set.
 */
package com.pelbera.callbackhome.ui.activity;

import android.os.Bundle;
import android.widget.Button;

import com.pelbera.callbackhome.Model.CiderPayBase.CiderPay.CiderBaseLoginSv;
import com.pelbera.callbackhome.Model.CiderPayBase.CiderPay.imp.CiderBaseLoginSvImp;
import com.pelbera.callbackhome.Model.PayApp.Imp.PayappLoginSvImp;
import com.pelbera.callbackhome.Model.PayApp.PayappLoginSv;
import com.pelbera.callbackhome.Model.enumType.LoginCompanyType;
import com.pelbera.callbackhome.R;
import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.UI.Common.TitleBarLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * User settings page. Logging out goes through the login service of the stored login type, which
 * clears the login and restarts the app at the intro screen.
 */
@EActivity(R.layout.activity_settings)
public class SettingsActivity extends BaseJWActivity {

    @ViewById
    TitleBarLayout titleBar;
    @ViewById
    Button logoutBtn;

    @Pref
    AppPref_ appPref;

    @Bean(PayappLoginSvImp.class)
    PayappLoginSv payappLoginSv;

    @Bean(CiderBaseLoginSvImp.class)
    CiderBaseLoginSv ciderBaseLoginSv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void init() {
        titleBar.setTitle("설정");
        // The listener body is empty, so title bar events bring no action from this screen.
        titleBar.setListener(this, new TitleBarLayout.IEventListener() {
            @Override
            public void EventListener(int eventType) {
            }
        });
    }

    @Click
    public void logoutBtn() {
        // Only an exact match with the PAYAPP type string goes to payappLoginSv; every other
        // stored value falls through to ciderBaseLoginSv.
        if (appPref.loginCompanyType().get().equals(LoginCompanyType.PAYAPP.getType())) {
            payappLoginSv.logout();
        } else {
            ciderBaseLoginSv.logout();
        }
    }
}
