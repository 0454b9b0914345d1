// Stand-in for Google Analytics for Firebase (not served here): keeps and logs the events (android.util.Log), sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /* The measurement client behind this instance. */
    public final zzef a;

    private FirebaseAnalytics(zzef client) {
        this.a = client;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(new zzef());
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        a.zzy(name, params);
    }

    public void setUserProperty(String name, String value) {
        a.setUserProperty(name, value);
    }
}
