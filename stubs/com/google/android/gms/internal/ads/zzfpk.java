// Stand-in for Google Mobile Ads internals (not served here): receives timing reports.
package com.google.android.gms.internal.ads;

public interface zzfpk {
    void zza(int event, long startMillis);

    void zzb(int event, long startMillis, String detail);
}
