/*
 * Process-wide instance of ApiInitialization that fills its two preference holders, the theme
 * controller and its context on first use. Later calls to getInstance_ return the same object,
 * whatever context they pass.
 */
package com.pelbera.callbackhome.Model.PayApp.Imp.Rest;

import android.content.Context;

import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;
import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.SharedPref.ServerUrlPref_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApiInitialization_
        extends ApiInitialization
{

    private Context context_;
    private static ApiInitialization_ instance_;

    private ApiInitialization_(Context context) {
        context_ = context;
    }

    public static ApiInitialization_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept instead of the caller's, so the shared instance does
            // not hold on to any one screen.
            instance_ = new ApiInitialization_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Both preference fields must be set before getBaseUrl runs, because it reads them on
        // every call.
        appPref = new AppPref_(context_);
        serverUrlPref = new ServerUrlPref_(context_);
        themeCont = ThemeController_.getInstance_(context_);
        context = context_;
    }

}
