package com.pelbera.callbackhome.Model.enumType;

/**
 * The account type the user logged in with, stored as its type text in
 * AppPref.loginCompanyType (empty while none is chosen).
 */
public enum LoginCompanyType {
    PAYAPP("PAYAPP"),
    CIDERPAY("CIDERPAY"),
    PAYAPPLITE("PAYAPPLITE");

    private final String type;

    LoginCompanyType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
