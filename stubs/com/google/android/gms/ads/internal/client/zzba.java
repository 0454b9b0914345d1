// Stand-in for Google Mobile Ads internals (not served here): the SDK's feature flags; each flag answers its default.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.zzbbw;

public final class zzba {
    public static final zzba d = new zzba();

    public final Flags c = new Flags();

    public static final class Flags {
        public Object zza(zzbbw flag) {
            return flag.a;
        }
    }
}
