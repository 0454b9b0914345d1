/*
 * Wraps a single ad object in a final field set at construction.
 */
package app.ads.wrapper;

import ads.VideoAd;

public final class AdHolder {
    public final RewardedAd2 wrapper;

    public AdHolder(VideoAd rewardedAd) {
        this.wrapper = rewardedAd;
    }
}
