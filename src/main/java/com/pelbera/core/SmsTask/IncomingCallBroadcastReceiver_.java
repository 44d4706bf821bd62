/*
 * Fills appPref from the receiving context before delegating, so the listener registered by
 * IncomingCallBroadcastReceiver has preferences to read.
 */
package com.pelbera.core.SmsTask;

import android.content.Context;
import android.content.Intent;

import com.pelbera.core.SharedPref.AppPref_;

public final class IncomingCallBroadcastReceiver_ extends IncomingCallBroadcastReceiver {
    private void init_(Context context) {

        appPref = new AppPref_(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        init_(context);
        super.onReceive(context, intent);
    }
}
