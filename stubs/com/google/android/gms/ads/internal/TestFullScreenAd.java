// Stand-in for Google Mobile Ads (not served here): what the test app-open, interstitial and rewarded ads share.
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;

public abstract class TestFullScreenAd {
    protected final String adUnitId;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidEventListener;

    protected TestFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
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

    /** The show: shown and impression, then the reward (when there is one) and dismissed. */
    protected void showFullScreen(Runnable reward) {
        TestAds.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (callback != null) {
                callback.onAdImpression();
            }
        });
        TestAds.post(() -> {
            if (reward != null) {
                reward.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
