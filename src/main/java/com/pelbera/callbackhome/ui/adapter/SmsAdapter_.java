/*
 * Creates SmsAdapter instances and copies the Context given to getInstance_ into their context
 * field; rebind replaces it the same way.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;

public final class SmsAdapter_
        extends SmsAdapter {

    private Context context_;

    private SmsAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static SmsAdapter_ getInstance_(
            Context context) {
        return new SmsAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(
            Context context) {
        context_ = context;
        init_();
    }
}
