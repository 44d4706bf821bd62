/*
 * Wraps small platform calls: the app version, opening a URL or a phone call, reading the device's
 * own number, hiding the keyboard, and a file check for root tools. All methods are static, and
 * the ones that touch the system take a Context.
 */
package com.pelbera.core.Lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

public class SystemLib {

    public static String getAppVersion(Context context) {
        // Forwards to EtcLib.getAppVersion unchanged.
        return EtcLib.getAppVersion(context);
    }

    public static void openWebPage(Context context, String url) {
        // startActivity throws ActivityNotFoundException when no app handles the URL.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void goCallPhoneNumber(Context context, String number) {
        // ACTION_CALL places the call at once and needs the CALL_PHONE permission; without it
        // startActivity throws SecurityException.
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }

    /**
     * The line number as "0" + its last 10 digits (e.g. "+821012345678" gives "01012345678"), or null
     * when it is not readable, empty or shorter than 10 digits.
     */
    public static String getMyPhoneNumber(Context context) {
        String phoneNumber;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            phoneNumber = tm.getLine1Number();
        } catch (SecurityException e) {
            // A missing phone-state permission gives null here instead of a crash.
            return null;
        }
        if (StrLib.isEmptyStr(phoneNumber)) return null;
        String digits = phoneNumber.replaceAll("[^0-9]", "");
        if (digits.length() < 10) return null;
        // Taking only the last 10 digits drops a country code; a local "010-1234-5678" becomes
        // "01012345678", whose last 10 digits "1012345678" get the "0" back, so the result is the
        // same number.
        return "0" + digits.substring(digits.length() - 10);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was shown; view only supplies the window token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when an su binary or the Superuser app is found in the usual places.
     */
    public static boolean checkRooting() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/sbin/su",
                "/system/app/Superuser.apk", "/data/local/xbin/su", "/data/local/bin/su"};
        for (String path : paths) {
            // The first path that exists ends the search with true.
            if (new File(path).exists()) return true;
        }
        return false;
    }
}
