package com.android.mms;

import android.content.Context;

/**
 * MMS configuration entry point called before sending.
 */
public class MmsConfig {

    /**
     * Nothing is loaded: the framework's SmsManager.sendMultimediaMessage applies the carrier's MMS
     * configuration itself and nothing in the app reads a value back.
     */
    public static void init(Context context) {
    }
}
