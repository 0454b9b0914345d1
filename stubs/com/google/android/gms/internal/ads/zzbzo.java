// Stand-in for Google Mobile Ads internals (not served here): the SDK's executors; here work runs on the main looper.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.TestAds;

import java.util.concurrent.Executor;

public final class zzbzo {
    public static final Executor zze = TestAds::post;

    private zzbzo() {
    }
}
