package com.victor.android.send_message;

import android.content.Context;

import lombok.Data;

/**
 * Sending settings. The defaults are the values InitSetting applies, so sending is the same when
 * its APN lookup fails and leaves them as they are.
 */
@Data
public class Settings {

    private String mmsc = "";
    private String proxy = "";
    private String port = "0";
    private boolean group = true;
    private boolean mmsDeliveryReports = false;
    private boolean mmsReadReports = false;
    private boolean deliveryReports = true;
    private boolean split = false;
    private boolean splitCounter = false;
    private boolean stripUnicode = false;
    private String signature = "";
    private boolean sendLongAsMms = true;
    private int sendLongAsMmsAfter = 3;
    private boolean useSystemSending = false;

    /**
     * The defaults depend on nothing in the context.
     */
    public Settings(Context context) {
    }
}
