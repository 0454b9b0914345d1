// Stand-in for Google Analytics for Firebase internals (not served here): the service client that forwards app events.
package com.google.android.gms.measurement.internal;

public final class zzlg {
    public zzge l;

    /* The worker of the service. */
    public zzge.Worker zzaB() {
        return l.j;
    }
}
