// Stand-in for Google Mobile Ads internals (not served here): receives overlay events.
package com.google.android.gms.internal.ads;

public interface zzftn {
    void zza(zzftm event);
}
