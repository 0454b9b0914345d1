// Stand-in for Google Analytics for Firebase internals (not served here): the event logger and activity-callback owner.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.util.Log;

public final class zzij {
    /* The service that owns the logger. */
    public Object b;

    /* Sets a user property. */
    public void y(long timestamp, Object value, String origin, String name) {
        Log.d("FA", "user property " + origin + " " + name + "=" + value);
    }

    /* Logs an event. */
    public void q(String origin, String name, Bundle params, long timestamp) {
        Log.d("FA", "event " + origin + " " + name + " " + params);
    }
}
