// Stand-in for the Meta custom-event mediation adapters (not served here): base of the rewarded adapter.
package com.meta.ads.internal;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

public abstract class BaseCEAdRewarded extends BaseCEAdapter {
    private RewardedAd rewardedAd;
    public MediationRewardedAdCallback rewardedAdCallback;

    public static RewardedAd access$002(BaseCEAdRewarded adapter, RewardedAd ad) {
        adapter.rewardedAd = ad;
        return ad;
    }

    public static MediationRewardedAdCallback access$102(BaseCEAdRewarded adapter, MediationRewardedAdCallback callback) {
        adapter.rewardedAdCallback = callback;
        return callback;
    }
}
