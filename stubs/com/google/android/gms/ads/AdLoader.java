// Stand-in for Google Mobile Ads (not served here): loads one plain native test ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.TestAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.internal.ads.zzbrv;

public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /* Loads the ad: the native-ad listener gets a test ad on the main looper. */
    public void a(AdRequest request) {
        Builder b = builder;
        TestAds.log("native load " + b.adUnitId);
        TestAds.post(() -> {
            if (b.nativeAdListener != null) {
                b.nativeAdListener.onNativeAdLoaded(new zzbrv(b.context, b.adListener));
            }
        });
    }

    public static final class Builder {
        final Context context;
        final String adUnitId;
        AdListener adListener;
        NativeAd.OnNativeAdLoadedListener nativeAdListener;
        NativeAdOptions options;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        /* The listener for the native ad itself. */
        public Builder b(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        /* The listener for ad events. */
        public Builder c(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder d(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        /* Builds the loader. */
        public AdLoader a() {
            return new AdLoader(this);
        }
    }
}
