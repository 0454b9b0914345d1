// Stand-in for Google Mobile Ads internals (not served here): receives a generated signal or its failure.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nonagon.signalgeneration.zzay;

public class zzdff {
    public void zza(zzay signal) {
    }

    public void zzb(String error) {
    }
}
