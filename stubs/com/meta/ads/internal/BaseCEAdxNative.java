// Stand-in for the Meta custom-event mediation adapters (not served here): base of the Ad Manager native adapter.
package com.meta.ads.internal;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public abstract class BaseCEAdxNative extends BaseCEAdapter {
    private MediationNativeAdCallback nativeAdCallback;

    public static MediationNativeAdCallback access$000(BaseCEAdxNative adapter) {
        return adapter.nativeAdCallback;
    }

    public static MediationNativeAdCallback access$002(BaseCEAdxNative adapter, MediationNativeAdCallback callback) {
        adapter.nativeAdCallback = callback;
        return callback;
    }
}
