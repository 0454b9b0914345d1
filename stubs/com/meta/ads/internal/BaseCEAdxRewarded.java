// Stand-in for the Meta custom-event mediation adapters (not served here): base of the Ad Manager rewarded adapter.
package com.meta.ads.internal;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

public abstract class BaseCEAdxRewarded extends BaseCEAdapter {
    private RewardedAd rewardedAd;
    public MediationRewardedAdCallback rewardedAdCallback;

    public static RewardedAd access$002(BaseCEAdxRewarded adapter, RewardedAd ad) {
        adapter.rewardedAd = ad;
        return ad;
    }

    public static MediationRewardedAdCallback access$100(BaseCEAdxRewarded adapter) {
        return adapter.rewardedAdCallback;
    }

    public static MediationRewardedAdCallback access$102(BaseCEAdxRewarded adapter, MediationRewardedAdCallback callback) {
        adapter.rewardedAdCallback = callback;
        return callback;
    }
}
