// Stand-in for Google Analytics for Firebase internals (not served here): one tracked screen.
package com.google.android.gms.measurement.internal;

public final class zziq {
    public final String a;
    public final String b;
    public final long c;

    public zziq(String name, String referrerName, long id) {
        this.a = name;
        this.b = referrerName;
        this.c = id;
    }
}
