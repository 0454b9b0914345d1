// Stand-in for Google Mobile Ads (not served here): events a mediation adapter reports for an interstitial.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationInterstitialAdCallback extends MediationAdCallback {
    void onAdFailedToShow(AdError adError);
}
