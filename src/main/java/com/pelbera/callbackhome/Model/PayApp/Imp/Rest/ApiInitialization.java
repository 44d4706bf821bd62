package com.pelbera.callbackhome.Model.PayApp.Imp.Rest;

import android.content.Context;

import com.pelbera.callbackhome.Model.enumType.LoginCompanyType;
import com.pelbera.core.JWObject.Controller.Theme.ThemeController;
import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.SharedPref.ServerUrlPref_;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.rest.spring.api.RestClientRootUrl;

/**
 * Singleton that chooses the server address from the stored login company type.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ApiInitialization {
    /**
     * This field is static and getBaseUrl overwrites it, so the last URL chosen is shared by all
     * callers.
     */
    public static String BASEURL = "https://service-a.example/api/rapi.html";
    @Pref
    AppPref_ appPref;
    @Pref
    ServerUrlPref_ serverUrlPref;
    @RootContext
    Context context;
    @Bean(ThemeController.class)
    protected ThemeController themeCont;

    public String getBaseUrl() {
        // A stored server address replaces the fixed ones for every login type.
        if(!serverUrlPref.baseUrl().get().isEmpty())
            return BASEURL = serverUrlPref.baseUrl().get();
        // Company types are matched by their getType string. If none matches, BASEURL keeps its
        // previous value.
        if(appPref.loginCompanyType().get().equals(LoginCompanyType.PAYAPP.getType()))
            BASEURL = "https://service-a.example/api/rapi.html";
        else if(appPref.loginCompanyType().get().equals(LoginCompanyType.CIDERPAY.getType()))
            BASEURL = "https://service-b.example";
        else if(appPref.loginCompanyType().get().equals(LoginCompanyType.PAYAPPLITE.getType()))
            BASEURL = "https://service-c.example";

        return BASEURL;
    }

    /**
     * Sets the root URL to the base URL with the "/se/api" prefix.
     * @param restClientRootUrl client whose root URL is set
     */
    public void initAppApi(RestClientRootUrl restClientRootUrl) { restClientRootUrl.setRootUrl(getBaseUrl() + "/se/api"); }

    /**
     * Sets the root URL to the base URL with the "/cm/api" prefix.
     * @param restClientRootUrl client whose root URL is set
     */
    public void initAppJoinApi(RestClientRootUrl restClientRootUrl) { restClientRootUrl.setRootUrl(getBaseUrl() + "/cm/api"); }

}
