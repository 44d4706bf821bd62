/*
 * Supplies the single AccountInfo instance. The first getInstance_ call builds it on the
 * application context and fills its context and preference fields, and later calls return that
 * same object.
 */
package com.pelbera.callbackhome.Singleton;

import android.content.Context;

import com.pelbera.core.SharedPref.AppPref_;

import org.androidannotations.api.view.OnViewChangedNotifier;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public final class AccountInfo_ extends AccountInfo {
    @Getter
    @Setter
    private Context context_;

    private AccountInfo_(Context context) {
        context_ = context;
    }

    public static AccountInfo_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is swapped out while the bean initialises and
            // restored afterwards, so building the bean registers nothing with a screen being set
            // up.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AccountInfo_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private static AccountInfo_ instance_;

    private void init_() {
        appPref = new AppPref_(context_);
        this.context = context_;
    }

}
