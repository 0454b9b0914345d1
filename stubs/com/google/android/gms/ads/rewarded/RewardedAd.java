// Stand-in for Google Mobile Ads (not served here): a test rewarded ad that reports shown, its reward, then dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.internal.TestAds;
import com.google.android.gms.ads.internal.TestFullScreenAd;

public final class RewardedAd extends TestFullScreenAd {
    /**
     * A fixed reward in this stub; the real ad grants the amount and type set for its ad unit.
     */
    private static final RewardItem TEST_REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "Reward";
        }
    };

    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        TestAds.log("rewarded load " + adUnitId);
        TestAds.post(() -> loadCallback.onAdLoaded(new RewardedAd(adUnitId)));
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        TestAds.log("rewarded show " + adUnitId);
        showFullScreen(rewardListener == null ? null
                : () -> rewardListener.onUserEarnedReward(TEST_REWARD));
    }
}
