// Stand-in for Google Analytics for Firebase (not served here): the measurement API that the analytics connector forwards events to.
package com.google.android.gms.measurement.api;

import com.google.android.gms.internal.measurement.zzef;

public final class AppMeasurementSdk {
    public final zzef a;

    public AppMeasurementSdk(zzef client) {
        this.a = client;
    }
}
