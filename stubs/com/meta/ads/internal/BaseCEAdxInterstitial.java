// Stand-in for the Meta custom-event mediation adapters (not served here): base of the Ad Manager interstitial adapter.
package com.meta.ads.internal;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

public abstract class BaseCEAdxInterstitial extends BaseCEAdapter {
    private AdManagerInterstitialAd interstitialAd;
    public MediationInterstitialAdCallback interstitialAdCallback;

    public static AdManagerInterstitialAd access$002(BaseCEAdxInterstitial adapter, AdManagerInterstitialAd ad) {
        adapter.interstitialAd = ad;
        return ad;
    }

    public static MediationInterstitialAdCallback access$102(BaseCEAdxInterstitial adapter, MediationInterstitialAdCallback callback) {
        adapter.interstitialAdCallback = callback;
        return callback;
    }
}
