/*
 * Creates BlockNumberAdapter instances and copies the Context given to getInstance_ into their
 * context field; rebind swaps in a new Context through the same init_ step.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;

public final class BlockNumberAdapter_
        extends BlockNumberAdapter {

    private Context context_;

    private BlockNumberAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static BlockNumberAdapter_ getInstance_(
            Context context) {
        return new BlockNumberAdapter_(context);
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
