/*
 * Base holder for a rewarded ad and its reward listener. destroy detaches the ad's full-screen
 * callback, drops the ad and clears the inherited loading flag.
 */
package ads.admob;

import com.google.android.gms.ads.rewarded.RewardedAd;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAdHolder extends BaseAd {
    public RewardedAd rewardedAd;
    public OnUserEarnedRewardListener rewardCallback;

    public final void destroy() {
        if (this.rewardedAd != null) {
            RewardedAd rewardedAd2 = this.rewardedAd;
            if (rewardedAd2 != null) {
                rewardedAd2.setFullScreenContentCallback(null);
            }
            this.rewardedAd = null;
        }
        // Cleared even when no ad was held.
        this.loading = false;
    }
}
