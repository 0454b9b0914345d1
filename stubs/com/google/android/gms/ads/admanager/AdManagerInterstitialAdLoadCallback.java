// Stand-in for Google Mobile Ads (not served here): the load result of an Ad Manager interstitial.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdLoadCallback;

@SuppressWarnings("rawtypes")
public abstract class AdManagerInterstitialAdLoadCallback extends AdLoadCallback {
    /* Subclasses take the ad either as an AdManagerInterstitialAd or as an Object. */
    @Override
    public void onAdLoaded(Object ad) {
        onAdLoaded((AdManagerInterstitialAd) ad);
    }

    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
    }
}
