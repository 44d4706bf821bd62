/*
 * Creates SmsSendHistoryAdapter instances and copies the given context into the field that getView
 * uses for new rows. getInstance_ makes a new adapter on each call, and rebind swaps that context.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;

public final class SmsSendHistoryAdapter_
    extends SmsSendHistoryAdapter
{

    private Context context_;

    private SmsSendHistoryAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static SmsSendHistoryAdapter_ getInstance_(Context context) {
        return new SmsSendHistoryAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
