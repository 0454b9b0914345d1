// Stand-in for Google Mobile Ads internals (not served here): the process-wide SDK state that holds the request configuration.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;

public final class zzej {
    private static zzej instance;

    /* Lock for the fields below. */
    public final Object e = new Object();
    /* The client service; there is none here. */
    public zzco f;
    public RequestConfiguration h = new RequestConfiguration(-1, -1, new ArrayList<>(), null);

    public static synchronized zzej b() {
        if (instance == null) {
            instance = new zzej();
        }
        return instance;
    }
}
