// Stand-in for the Meta custom-event mediation adapters (not served here): base of the native adapter.
package com.meta.ads.internal;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public abstract class BaseCEAdNative extends BaseCEAdapter {
    private MediationNativeAdCallback nativeAdCallback;

    public static MediationNativeAdCallback access$000(BaseCEAdNative adapter) {
        return adapter.nativeAdCallback;
    }

    public static MediationNativeAdCallback access$002(BaseCEAdNative adapter, MediationNativeAdCallback callback) {
        adapter.nativeAdCallback = callback;
        return callback;
    }
}
