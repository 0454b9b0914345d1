// Stand-in for Google Analytics for Firebase internals (not served here): asks whether debug logging is on.
package com.google.android.gms.measurement.internal;

public interface zzeo {
    boolean zza();
}
