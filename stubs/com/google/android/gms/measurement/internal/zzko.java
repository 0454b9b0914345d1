// Stand-in for Google Analytics for Firebase internals (not served here): the session tracker.
package com.google.android.gms.measurement.internal;

public final class zzko {
    /* The service that owns the tracker. */
    public Object b;

    /* Checks that it runs on the service's worker. */
    public void i() {
    }

    /* Checks that the tracker is initialised. */
    public void m() {
    }
}
