// Stand-in for Google Mobile Ads internals (not served here): the request configuration as handed to the client service.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.RequestConfiguration;

public final class zzff {
    public final RequestConfiguration a;

    public zzff(RequestConfiguration configuration) {
        this.a = configuration;
    }
}
