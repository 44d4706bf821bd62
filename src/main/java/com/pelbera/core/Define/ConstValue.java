/*
 * Holds app-wide constants: the home page address and an anchor link built from it, the host form
 * used in SMS text, a channel ID, and client ID and password pairs for two OAuth clients.
 */
package com.pelbera.core.Define;

/**
 * 상수값 Define
 */
public class ConstValue {

    public static final String HOME_PAGE_URL = "https://app-home.example";
    /**
     * Built by appending a fragment to HOME_PAGE_URL, so changing the home address moves this link
     * too.
     */
    public static final String MUNJA_URL = HOME_PAGE_URL + "#munja";
    public static final String SMS_HOME_PAGE_URL = "app-home.example";   // https를 제외한 URL
    public static final String PLUS_FRIEND_ID = "PLUS_FRIEND_ID_PLACEHOLDER";
    public static final String oauthClientID = "OAUTH_CLIENT_ID_PLACEHOLDER";
    public static final String oauthClientPw = "OAUTH_CLIENT_SECRET_PLACEHOLDER";
    public static final String oauthClientID_payapplite = "OAUTH_CLIENT_ID_LITE_PLACEHOLDER";
    public static final String oauthClientPw_payapplite = "OAUTH_CLIENT_SECRET_LITE_PLACEHOLDER";
    public static final long NOT_EXSIT_SMS_INDEX = 10000000;


}
