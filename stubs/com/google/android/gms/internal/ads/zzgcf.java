// Stand-in for Google Mobile Ads internals (not served here): the result callback of a background computation.
package com.google.android.gms.internal.ads;

public interface zzgcf {
    void zzb(Object result);

    void zza(Throwable error);
}
