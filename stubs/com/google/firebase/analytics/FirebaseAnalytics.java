// Stand-in for Firebase Analytics (not served by any registry here): a plain analytics service
// that records and sends nothing. Only the members the app calls.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** Logs nothing anywhere. */
    public void logEvent(String name, Bundle params) {
    }

    /** Stores nothing anywhere. */
    public void setUserProperty(String name, String value) {
    }
}
