/*
 * Subclass that keeps a context and runs the timeout setup on construction and again on each
 * rebind.
 */
package com.pelbera.callbackhome.Model.PayApp.Imp;

import android.content.Context;

public final class AppRequestFactory_
        extends AppRequestFactory
{

    private Context context_;

    private AppRequestFactory_(Context context) {
        context_ = context;
        init_();
    }

    public static AppRequestFactory_ getInstance_(Context context) {
        // Not cached: each call returns a new factory with its own timeouts.
        return new AppRequestFactory_(context);
    }

    private void init_() {

        afterinject();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
