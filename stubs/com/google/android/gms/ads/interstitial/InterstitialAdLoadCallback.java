// Stand-in for Google Mobile Ads (not served here): the load result of an interstitial.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

@SuppressWarnings("rawtypes")
public abstract class InterstitialAdLoadCallback extends AdLoadCallback {
    /* Subclasses take the ad either as an InterstitialAd or as an Object. */
    @Override
    public void onAdLoaded(Object ad) {
        onAdLoaded((InterstitialAd) ad);
    }

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
