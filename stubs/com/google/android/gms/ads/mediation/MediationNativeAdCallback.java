// Stand-in for Google Mobile Ads (not served here): events a mediation adapter reports for a native ad.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback extends MediationAdCallback {
    void onAdLeftApplication();
}
