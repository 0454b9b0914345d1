// Stand-in for Google Mobile Ads (not served here): the load result of a rewarded ad.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

@SuppressWarnings("rawtypes")
public abstract class RewardedAdLoadCallback extends AdLoadCallback {
    /* Subclasses take the ad either as a RewardedAd or as an Object. */
    @Override
    public void onAdLoaded(Object ad) {
        onAdLoaded((RewardedAd) ad);
    }

    public void onAdLoaded(RewardedAd rewardedAd) {
    }
}
