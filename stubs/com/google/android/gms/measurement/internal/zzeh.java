// Stand-in for Google Analytics for Firebase internals (not served here): the measurement feature flags.
package com.google.android.gms.measurement.internal;

public final class zzeh {
    public static final zzeh b0 = new zzeh("b0");
    public static final zzeh e0 = new zzeh("e0");
    public static final zzeh k0 = new zzeh("k0");
    public static final zzeh y0 = new zzeh("y0");

    public final String name;

    private zzeh(String name) {
        this.name = name;
    }
}
