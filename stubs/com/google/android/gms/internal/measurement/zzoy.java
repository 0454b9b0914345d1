// Stand-in for Google Analytics for Firebase (not served here): a measurement feature switch; it is off.
package com.google.android.gms.internal.measurement;

public final class zzoy {
    private zzoy() {
    }

    public static boolean zzc() {
        return false;
    }
}
