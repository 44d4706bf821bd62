/*
 * Supplies the single shared SmsSelectSingleton instance, so the index field is one value for the
 * whole app. The first getInstance_ call builds the object around the application context; later
 * calls return it unchanged. Equality, hash code and text form use only the stored context and
 * leave index out, so two states with different indexes still compare equal.
 */
package com.pelbera.core.Singleton;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SmsSelectSingleton_ extends SmsSelectSingleton {

    private static SmsSelectSingleton_ instance;

    private Context context;

    private SmsSelectSingleton_(Context context) {
        this.context = context;
    }

    /**
     * The first call fixes the stored context as the application context, so later callers'
     * contexts are ignored; the argument must not be null on that first call.
     */
    public static SmsSelectSingleton_ getInstance_(Context context) {
        if (instance == null) {
            // Sets aside the current view notifier while the instance is built and puts it back
            // afterwards, keeping construction apart from any view currently being prepared.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new SmsSelectSingleton_(context.getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init() {
    }

    @Override
    public String toString() {
        // The index value does not appear in this text, so logs of the instance won't show the
        // current selection.
        return "SmsSelectSingleton_(context_=" + this.getContext_() + ")";
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof SmsSelectSingleton_;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SmsSelectSingleton_)) return false;
        final SmsSelectSingleton_ other = (SmsSelectSingleton_)o;
        if (!other.canEqual((Object)this)) return false;
        final java.lang.Object this$context = this.getContext_();
        final java.lang.Object other$context = other.getContext_();
        if (this$context == null ? other$context != null : !this$context.equals(other$context)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // For a null context the result is 1 * 59 + 43 = 102; index never affects the hash.
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $context = this.getContext_();
        result = result * PRIME + ($context == null ? 43 : $context.hashCode());
        return result;
    }

    @java.lang.SuppressWarnings("all")
    public Context getContext_() {
        return this.context;
    }

    @java.lang.SuppressWarnings("all")
    public void setContext_(Context context) {
        this.context = context;
    }
}
