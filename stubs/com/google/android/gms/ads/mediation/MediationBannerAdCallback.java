// Stand-in for Google Mobile Ads (not served here): events a mediation adapter reports for a banner.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback extends MediationAdCallback {
    void onAdLeftApplication();
}
