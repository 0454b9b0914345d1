// Stand-in for the Meta custom-event mediation adapters (not served here): base of the interstitial adapter.
package com.meta.ads.internal;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

public abstract class BaseCEAdInterstitial extends BaseCEAdapter {
    public InterstitialAd interstitialAd;
    public MediationInterstitialAdCallback interstitialAdCallback;
}
