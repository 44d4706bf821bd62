/*
 * Creates SmsSelectAdapter instances and copies the given context into the field that getView uses
 * to build rows. getInstance_ returns a new adapter on each call, and rebind replaces the context
 * for rows built afterwards.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;

public final class SmsSelectAdapter_
    extends SmsSelectAdapter
{

    private Context context_;

    private SmsSelectAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static SmsSelectAdapter_ getInstance_(Context context) {
        return new SmsSelectAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
