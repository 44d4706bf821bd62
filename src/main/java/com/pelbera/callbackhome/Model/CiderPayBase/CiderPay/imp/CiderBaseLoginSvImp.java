/*
 * Logs in with an OAuth2 password-grant POST to /oauth/token on the base URL from
 * ApiInitialization. The client credentials are chosen by the company type stored in AppPref.
 * Callers learn only a Y or N success flag, passed through ApiCommonLogic.loginResultProcess; the
 * token body is printed but not kept. isLogin reads the stored user ID. logout clears the stored
 * ID, company name and company type, then restarts IntroActivity_ as a fresh task.
 */
package com.pelbera.callbackhome.Model.CiderPayBase.CiderPay.imp;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.pelbera.callbackhome.Model.CiderPayBase.CiderPay.CiderBaseLoginSv;
import com.pelbera.callbackhome.Model.CiderPayBase.Data.CiderBaseLoginResult;
import com.pelbera.callbackhome.Model.PayApp.Imp.Rest.ApiCommonLogic;
import com.pelbera.callbackhome.Model.PayApp.Imp.Rest.ApiInitialization;
import com.pelbera.callbackhome.Model.PayApp.Imp.Rest.RestLoginApi;
import com.pelbera.callbackhome.Model.PayApp.Result.AppResult;
import com.pelbera.callbackhome.Model.PayApp.obj.RestfulErrorHandler;
import com.pelbera.callbackhome.Model.PayApp.obj.ResultHandler;
import com.pelbera.callbackhome.Model.enumType.LoginCompanyType;
import com.pelbera.callbackhome.Singleton.AccountInfo;
import com.pelbera.callbackhome.ui.activity.IntroActivity_;
import com.pelbera.core.SharedPref.AppPref_;

import java.nio.charset.StandardCharsets;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.rest.spring.annotations.RestService;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * CiderBase 로그인
 */
@EBean(scope = EBean.Scope.Singleton)
public class CiderBaseLoginSvImp implements CiderBaseLoginSv {
    @Pref
    AppPref_ appPref;
    @RestService
    RestLoginApi restLoginApi;

    @Bean
    ApiCommonLogic apiCommonLogic;

    @Bean
    AccountInfo accountInfo;

    @Bean
    ApiInitialization apiInitialization;

    /**
     * The root context is the application context, assigned in CiderBaseLoginSvImp_.init_.
     */
    @RootContext
    Context context;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Background
    public void loginAndToken(final Context context,final String userID, final String userPW, final ResultHandler<AppResult> handler, final RestfulErrorHandler errorHandler) {
        HttpHeaders headers = new HttpHeaders();

        // The Basic credential pair depends on the stored company type, CIDERPAY or PAYAPPLITE.
        // client_id below must name the same client. NO_WRAP: a header value may not end in a line break.
        String base64ClientCredentials = new String(Base64.encodeToString(appPref.loginCompanyType().get().equals(LoginCompanyType.CIDERPAY.getType()) ? "CIDER_CLIENT_ID:CIDER_CLIENT_SECRET".getBytes(StandardCharsets.UTF_8) : appPref.loginCompanyType().get().equals(LoginCompanyType.PAYAPPLITE.getType()) ? "PAYAPPLITE_CLIENT_ID:PAYAPPLITE_CLIENT_SECRET".getBytes(StandardCharsets.UTF_8) : null, Base64.NO_WRAP));

        headers.add("Authorization", "Basic " + base64ClientCredentials);
        headers.add("Content-Type", "application/x-www-form-urlencoded");

        MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
        // The password grant sends the user's own ID and password as the username and password
        // fields.
        map.set("grant_type", "password");

        // client_id is set only for CIDERPAY and PAYAPPLITE, so any other stored type sends the
        // form without one.
        if(appPref.loginCompanyType().get().equals(LoginCompanyType.CIDERPAY.getType())) {
            map.set("client_id", "CIDER_CLIENT_ID");
        } else if(appPref.loginCompanyType().get().equals(LoginCompanyType.PAYAPPLITE.getType())) {
            map.set("client_id", "PAYAPPLITE_CLIENT_ID");
        }

        map.set("scope", "read");
        map.set("username", userID);
        map.set("password", userPW);


        SimpleClientHttpRequestFactory requestFactory = new SimpleClientHttpRequestFactory();
        // Connect and read each time out after 10000 ms (10 s), and a timeout lands in the catch
        // as a failed login.
        requestFactory.setConnectTimeout(10000);
        requestFactory.setReadTimeout(10000);

        // A new RestTemplate is built on every call, so these timeouts apply only to this request.
        RestTemplate restTemplate = new RestTemplate(requestFactory);
        HttpEntity<MultiValueMap<String, String>> entity = new HttpEntity<MultiValueMap<String, String>>(map, headers);


        try {
            // An error status or I/O failure makes RestTemplate throw. A null body makes the
            // toString call throw. Both cases end in the catch, which reports success "N".
            CiderBaseLoginResult result = restTemplate.postForObject(apiInitialization.getBaseUrl() + "/oauth/token", entity, CiderBaseLoginResult.class);

            System.out.println("ciderLoginResult :: " + result.toString());

            AppResult loginResult = new AppResult();
            loginResult.setSuccess("Y");

            // Both outcomes give loginResultProcess a fresh AppResult, whose message and errCode
            // stay at their empty defaults.
            apiCommonLogic.loginResultProcess(handler, loginResult);



        } catch(Exception e) {
            System.out.println("e >>> " + e.getMessage());
            AppResult loginResult = new AppResult();
            loginResult.setSuccess("N");

            apiCommonLogic.loginResultProcess(handler, loginResult);
        }

    }

    @Override
    public boolean isLogin() {
        // True only for a stored ID that is non-null and at least one character long. The
        // put(null) calls in logout make it false.
        return appPref.loginUserID().get() != null && appPref.loginUserID().get().length() > 0 ? true : false;
    }

    @Override
    public void logout() {
        appPref.loginUserID().put(null);
        appPref.compname().put(null);
        appPref.loginCompanyType().put(null);

        // context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start one. Combined
        // with CLEAR_TASK, it also removes every existing activity of the task.
        Intent i = new Intent(context, IntroActivity_.class);
        i.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
