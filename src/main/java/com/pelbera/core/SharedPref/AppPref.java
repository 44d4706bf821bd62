/*
 * Declares the keys, value types and defaults of the "AppPref" preference store; AppPref_ reads
 * and writes these same keys with these same defaults, so a key renamed here must also be renamed
 * there.
 */
package com.pelbera.core.SharedPref;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(value = SharedPref.Scope.UNIQUE)
public interface AppPref {

    @DefaultString("")
    String loginCompanyType();

    @DefaultString("")
    String compname();
    @DefaultString("")
    String loginUserID();
    @DefaultBoolean(false)
    boolean isCheckReadCallLog();
    /**
     * The auto-login, saved-ID and main-ID flags default to true, so they read as on until set to
     * false; the login-state flags further down default to false.
     */
    @DefaultBoolean(true)
    boolean isCiderAutoLogin();
    @DefaultBoolean(true)
    boolean isPayappliteAutoLogin();
    @DefaultBoolean(true)
    boolean isPayappSaveId();
    @DefaultBoolean(true)
    boolean isPayappAutoLogin();
    @DefaultString("")
    String payappSubNo();
    @DefaultBoolean(true)
    boolean isPayappMainID();

    @DefaultString("")
    String showNotice();

    @DefaultBoolean(false)
    boolean isPayAppLogin();
    @DefaultBoolean(false)
    boolean isCiderPayLogin();
    @DefaultBoolean(false)
    boolean isPayAppLiteLogin();
    @DefaultBoolean(false)
    boolean isLiteToPayAppLogin();


}
