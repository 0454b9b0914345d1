package app.ads.wrapper;

import ads.MainRewardedAd;

/**
 * Holds a MainRewardedAd typed as its RewardedAd2 base.
 */
public final class AdHolder {
    public final RewardedAd2 wrapper;

    public AdHolder(MainRewardedAd rewardedAd) {
        this.wrapper = rewardedAd;
    }
}
