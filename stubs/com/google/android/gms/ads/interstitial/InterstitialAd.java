// Stand-in for Google Mobile Ads (not served here): a test interstitial that reports shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.internal.TestAds;

public class InterstitialAd {
    protected final String adUnitId;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidEventListener;

    protected InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        TestAds.log("interstitial load " + adUnitId);
        TestAds.post(() -> loadCallback.onAdLoaded((Object) new InterstitialAd(adUnitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidEventListener = listener;
    }

    public void show(Activity activity) {
        TestAds.log("interstitial show " + adUnitId);
        TestAds.showFullScreen(() -> callback, null);
    }
}
