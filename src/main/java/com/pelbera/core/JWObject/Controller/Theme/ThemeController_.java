/*
 * Lazily builds one shared controller bound to the application context and hands the same instance
 * to every later caller.
 */
package com.pelbera.core.JWObject.Controller.Theme;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import lombok.Data;

@Data
@SuppressWarnings("unused")
public final class ThemeController_
        extends ThemeController {

    /**
     * Separate from the parent's context field, which getColor reads, so init must still be
     * called.
     */
    private Context context_;

    private ThemeController_(Context context) {
        context_ = context;
    }

    public static ThemeController_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current notifier is detached while constructing, then restored, so construction
            // runs with no notifier installed.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ThemeController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {

    }

    private static ThemeController_ instance_;
}
