/*
 * Creates SmsSendPhoneAdapter instances and fills the context field that getView builds rows with;
 * getInstance_ returns a new adapter on each call, and rebind swaps in another context for rows
 * built later.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;

@SuppressWarnings("unused")
public final class SmsSendPhoneAdapter_ extends SmsSendPhoneAdapter {

    private Context rootContext;

    private SmsSendPhoneAdapter_(Context context) {
        rootContext = context;
        init_();
    }

    public static SmsSendPhoneAdapter_ getInstance_(Context context) {
        return new SmsSendPhoneAdapter_(context);
    }

    private void init_() {
        context = rootContext;
    }

    public void rebind(Context context) {
        rootContext = context;
        init_();
    }

}
