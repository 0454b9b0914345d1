// Stand-in for Google Mobile Ads (not served here): a test app-open ad that reports shown, then dismissed.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.TestAds;
import com.google.android.gms.ads.internal.TestFullScreenAd;

public final class AppOpenAd extends TestFullScreenAd {
    private AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback loadCallback) {
        TestAds.log("app open load " + adUnitId);
        // Always hands a new ad to onAdLoaded and never calls onAdFailedToLoad; the request is
        // ignored.
        TestAds.post(() -> loadCallback.onAdLoaded(new AppOpenAd(adUnitId)));
    }

    public void show(Activity activity) {
        TestAds.log("app open show " + adUnitId);
        showFullScreen(null);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
