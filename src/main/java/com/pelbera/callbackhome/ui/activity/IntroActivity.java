/*
 * Start-up screen that routes the user once it comes to the foreground. onResume reads the stored
 * login type from preferences and sets the matching app type on the theme controller. It then
 * opens either the main screen or the login-choice screen, depending on the login service and the
 * auto-login flag for that type. Both routes finish this screen. onCreate also registers the
 * shared broadcast receiver, and the after-views hook marks the app as being in the foreground.
 */
package com.pelbera.callbackhome.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelbera.callbackhome.Model.CiderPayBase.CiderPay.CiderBaseLoginSv;
import com.pelbera.callbackhome.Model.CiderPayBase.CiderPay.imp.CiderBaseLoginSvImp;
import com.pelbera.callbackhome.Model.CiderPayBase.CpMemberSv;
import com.pelbera.callbackhome.Model.CiderPayBase.imp.CpMemberSvImp;
import com.pelbera.callbackhome.Model.PayApp.Imp.PayappLoginSvImp;
import com.pelbera.callbackhome.Model.PayApp.Imp.Rest.ApiInitialization;
import com.pelbera.callbackhome.Model.PayApp.PayappLoginSv;
import com.pelbera.callbackhome.Model.enumType.LoginCompanyType;
import com.pelbera.callbackhome.R;
import com.pelbera.callbackhome.Singleton.AccountInfo;
import com.pelbera.core.Define.DBDefine;
import com.pelbera.core.Model.Type.AppType;
import com.pelbera.core.SharedPref.AppPref_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_intro)
public class IntroActivity extends BaseJWActivity {
    /**
     * Initialised to this when the instance is constructed; it serves as the Intent context in the
     * two go methods.
     */
    Context context = this;

    @Bean
    ApiInitialization apiInitialization;

    @Bean(PayappLoginSvImp.class)
    PayappLoginSv payappLoginSv;

    @Bean(CiderBaseLoginSvImp.class)
    CiderBaseLoginSv ciderBaseLoginSv;

    @Bean(CpMemberSvImp.class)
    CpMemberSv cpMemberSv;

    @Bean
    AccountInfo accountInfo;

    @Pref
    AppPref_ appPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver();
    }


    @AfterViews
    public void init() {
        // Sets the static foreground flag in DBDefine once the layout has been set.
        DBDefine.isForeground = true;
    }

    @Override
    protected void onResume() {
        // The screen finishes once it has routed, so the user never comes back here.
        super.onResume();
        // An empty stored type means no login was saved, so the user goes to choose one. A
        // non-empty value that matches none of the three types leads nowhere, and this screen
        // stays open.
        if (!appPref.loginCompanyType().get().isEmpty()) {
            if(appPref.loginCompanyType().get().equals(LoginCompanyType.PAYAPP.getType())){
                themeCont.setAppType(AppType.PAYAPP);
                payappAutoLogin();
            }else if(appPref.loginCompanyType().get().equals(LoginCompanyType.CIDERPAY.getType())){
                themeCont.setAppType(AppType.CIDERPAY);
                ciderBaseAutoLogin();
            }else if(appPref.loginCompanyType().get().equals(LoginCompanyType.PAYAPPLITE.getType())){
                themeCont.setAppType(AppType.PAYAPPLITE);
                // PAYAPPLITE shares the CiderPay login check, with its own auto-login flag.
                ciderBaseAutoLogin();
            }
        } else { // login_select Activity
            goLoginSelectActivity();
        }
    }


    /**
     * 페이앱 자동 로그인
     */
    void payappAutoLogin() {
        // Both the login service state and the saved auto-login flag must be true; otherwise the
        // user picks a login again.
        if (payappLoginSv.isLogin() && appPref.isPayappAutoLogin().get()) {
            goMainActivity();
        } else {
            goLoginSelectActivity();
        }
    }


    /**
     * 사이더페이 / 페이앱 라이트 자동 로그인
     */
    void ciderBaseAutoLogin() {
        // The flag test compares against the CIDERPAY type only, so any other type that reaches
        // here reads the PAYAPPLITE flag.
        if (ciderBaseLoginSv.isLogin()) {
            // The auto-login flag of the stored type decides; without it the user logs in again.
            if (appPref.loginCompanyType().get().equals(LoginCompanyType.CIDERPAY.getType())
                    ? appPref.isCiderAutoLogin().get() : appPref.isPayappliteAutoLogin().get()) {
                goMainActivity();
            } else {
                goLoginSelectActivity();
            }
        } else { // login_select Activity
            goLoginSelectActivity();
        }
    }


    void goMainActivity() {
        Intent intent = new Intent(context, MainActivity_.class);
        startActivity(intent);
        finish();
    }


    void goLoginSelectActivity() {
        Intent intent = new Intent(context, LoginSelectActivity_.class);
        startActivity(intent);
        finish();
    }
}
