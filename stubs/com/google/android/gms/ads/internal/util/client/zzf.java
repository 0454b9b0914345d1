// Stand-in for Google Mobile Ads internals (not served here): the SDK's main-thread handler.
package com.google.android.gms.ads.internal.util.client;

import com.google.android.gms.internal.ads.zzfru;

public final class zzf {
    public static final zzfru b = new zzfru();

    private zzf() {
    }
}
