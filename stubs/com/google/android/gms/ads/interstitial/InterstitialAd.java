// Stand-in for Google Mobile Ads (not served here): a test interstitial that reports shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.TestAds;
import com.google.android.gms.ads.internal.TestFullScreenAd;

public class InterstitialAd extends TestFullScreenAd {
    protected InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * No network request here: onAdLoaded is always posted with a new ad, never a failure.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        TestAds.log("interstitial load " + adUnitId);
        TestAds.post(() -> loadCallback.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    public void show(Activity activity) {
        TestAds.log("interstitial show " + adUnitId);
        showFullScreen(null);
    }
}
