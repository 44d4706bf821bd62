/*
 * Supplies the single shared NotiSingleton instance. The first getInstance_ call builds it around
 * the application context and later calls return that same object. Equality, hash code and text
 * form depend only on the stored context.
 */
package com.pelbera.core.Singleton;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotiSingleton_ extends NotiSingleton {

    private static NotiSingleton_ instance;

    private Context context;

    private NotiSingleton_(Context context) {
        this.context = context;
    }

    /**
     * Stores context.getApplicationContext() rather than the given context, so passing an activity
     * does not keep that activity reachable; the context argument must not be null on the first
     * call.
     */
    public static NotiSingleton_ getInstance_(Context context) {
        if (instance == null) {
            // The current view notifier is set aside during construction and restored afterwards,
            // so building the instance cannot register with whatever view is being set up.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new NotiSingleton_(context.getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init() {
    }

    @Override
    public String toString() {
        return "NotiSingleton_(context_=" + this.getContext_() + ")";
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof NotiSingleton_;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NotiSingleton_)) return false;
        final NotiSingleton_ other = (NotiSingleton_)o;
        if (!other.canEqual((Object)this)) return false;
        final java.lang.Object this$context = this.getContext_();
        final java.lang.Object other$context = other.getContext_();
        if (this$context == null ? other$context != null : !this$context.equals(other$context)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With a null context the hash is 1 * 59 + 43 = 102; otherwise it is 59 plus the context's
        // hash.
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
