/*
 * Relays full-screen ad lifecycle events (shown, dismissed, failed to show, impression, click) to
 * mediation callbacks for four kinds of adapter, selected by an integer type. Each instance holds
 * the load callback that created it and reaches the adapter through a field of that callback. From
 * the adapter it reads the interstitial or rewarded mediation callback that was stored when the
 * load succeeded. Each event is logged with the adapter's tag and then forwarded. For rewarded
 * ads, one SDK event becomes two mediation calls: showing adds onVideoStart, and dismissal adds
 * onVideoComplete. Until a mediation callback is stored, events are only logged.
 */
package ads.bridge;

import app.util.log.ResourceLogger;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.meta.ads.internal.BaseCEAdInterstitial;
import com.meta.ads.internal.BaseCEAdRewarded;
import com.meta.ads.internal.BaseCEAdxInterstitial;
import com.meta.ads.internal.BaseCEAdxRewarded;

/**
 * One instance serves one loaded ad. The type fixes, for its whole lifetime, which casts each
 * handler makes on loadCallback and its adapter.
 */
public final class FullScreenAdCallback extends FullScreenContentCallback {
    /**
     * 0: InterstitialLoadCallback with BaseCEAdInterstitial. 1: RewardedAdLoadListener whose ad is
     * a BaseCEAdRewarded. 2: InterstitialAdLoadListener with BaseCEAdxInterstitial. Any other
     * value: RewardedAdLoadListener whose ad is a BaseCEAdxRewarded. A type that does not match
     * the runtime classes throws ClassCastException in the first handler called.
     */
    public final int adType;
    /**
     * Held only to reach the adapter through its interstitial or ad field. This class never calls
     * any of its load methods.
     */
    public final AdLoadCallback loadCallback;

    /**
     * InterstitialLoadCallback.onAdLoaded creates one with type 0 and passes itself, so the
     * adapter reached here is the one whose interstitialAd received this callback.
     */
    public FullScreenAdCallback(AdLoadCallback adLoadCallback, int type) {
        this.adType = type;
        this.loadCallback = adLoadCallback;
    }

    /**
     * Every branch logs "<tag>:onAdClicked" and calls reportAdClicked on the adapter's stored
     * mediation callback. Both interstitial and rewarded mediation callbacks offer
     * reportAdClicked, so only the lookup path differs between the cases.
     */
    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        int type = this.adType;
        AdLoadCallback adLoadCallback = this.loadCallback;
        switch (type) {
            case 0:
                // Type 0: the adapter is interstitial on the InterstitialLoadCallback, and its
                // callback is interstitialAdCallback.
                super.onAdClicked();
                ResourceLogger.getInstance().logMessage(((BaseCEAdInterstitial) ((InterstitialLoadCallback) adLoadCallback).interstitial).getTag() + ":onAdClicked");
                InterstitialLoadCallback interstitialLoadCallback = (InterstitialLoadCallback) adLoadCallback;
                BaseCEAdInterstitial baseCEAdInterstitial = interstitialLoadCallback.interstitial;
                MediationInterstitialAdCallback mediationInterstitialAdCallback = ((BaseCEAdInterstitial) baseCEAdInterstitial).interstitialAdCallback;
                // interstitialAdCallback is set only after onSuccess returns in
                // InterstitialLoadCallback.onAdLoaded. Before then, the click is logged and
                // dropped.
                if (mediationInterstitialAdCallback != null) {
                    mediationInterstitialAdCallback.reportAdClicked();
                    return;
                }
                return;
            case 1:
                // Type 1: the listener's ad field is cast to BaseCEAdRewarded, and its
                // rewardedAdCallback receives the click.
                super.onAdClicked();
                ResourceLogger.getInstance().logMessage(((BaseCEAdRewarded) ((RewardedAdLoadListener) adLoadCallback).ad).getTag() + ":onAdClicked");
                RewardedAdLoadListener rewardedAdLoadListener = (RewardedAdLoadListener) adLoadCallback;
                BaseCEAdRewarded baseCEAdRewarded = (BaseCEAdRewarded) rewardedAdLoadListener.ad;
                MediationRewardedAdCallback mediationRewardedAdCallback = baseCEAdRewarded.rewardedAdCallback;
                if (mediationRewardedAdCallback != null) {
                    mediationRewardedAdCallback.reportAdClicked();
                    return;
                }
                return;
            case 2:
                // Type 2: same path as type 0, but through InterstitialAdLoadListener and
                // BaseCEAdxInterstitial.
                super.onAdClicked();
                ResourceLogger.getInstance().logMessage(((BaseCEAdxInterstitial) ((InterstitialAdLoadListener) adLoadCallback).interstitial).getTag() + ":onAdClicked");
                InterstitialAdLoadListener interstitialAdLoadListener = (InterstitialAdLoadListener) adLoadCallback;
                BaseCEAdxInterstitial baseCEAdxInterstitial = interstitialAdLoadListener.interstitial;
                MediationInterstitialAdCallback adxInterstitialAdCallback = ((BaseCEAdxInterstitial) baseCEAdxInterstitial).interstitialAdCallback;
                if (adxInterstitialAdCallback != null) {
                    adxInterstitialAdCallback.reportAdClicked();
                    return;
                }
                return;
            default:
                // Any type other than 0, 1 or 2 reaches this branch. It treats the listener's ad
                // as a BaseCEAdxRewarded, so an unexpected type ends in a ClassCastException
                // unless the ad really has that class.
                super.onAdClicked();
                ResourceLogger.getInstance().logMessage(((BaseCEAdxRewarded) ((RewardedAdLoadListener) adLoadCallback).ad).getTag() + ":onAdClicked");
                RewardedAdLoadListener adxRewardedListener = (RewardedAdLoadListener) adLoadCallback;
                BaseCEAdxRewarded baseCEAdxRewarded = (BaseCEAdxRewarded) adxRewardedListener.ad;
                MediationRewardedAdCallback adxRewardedAdCallback = baseCEAdxRewarded.rewardedAdCallback;
                if (adxRewardedAdCallback != null) {
                    adxRewardedAdCallback.reportAdClicked();
                    return;
                }
                return;
        }
    }

    /**
     * No branch here calls super. Interstitial types report only onAdClosed. Rewarded types report
     * onVideoComplete and then onAdClosed.
     */
    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        int type = this.adType;
        AdLoadCallback adLoadCallback = this.loadCallback;
        switch (type) {
            case 0:
                // The adapter is cast once for the tag and again for the lookup. Both casts reach
                // the same object, so a wrong type fails here, before anything is forwarded.
                ResourceLogger.getInstance().logMessage(((BaseCEAdInterstitial) ((InterstitialLoadCallback) adLoadCallback).interstitial).getTag() + ":onAdDismissedFullScreenContent");
                InterstitialLoadCallback interstitialLoadCallback = (InterstitialLoadCallback) adLoadCallback;
                BaseCEAdInterstitial baseCEAdInterstitial = interstitialLoadCallback.interstitial;
                MediationInterstitialAdCallback mediationInterstitialAdCallback = ((BaseCEAdInterstitial) baseCEAdInterstitial).interstitialAdCallback;
                if (mediationInterstitialAdCallback != null) {
                    mediationInterstitialAdCallback.onAdClosed();
                    return;
                }
                return;
            case 1:
                ResourceLogger.getInstance().logMessage(((BaseCEAdRewarded) ((RewardedAdLoadListener) adLoadCallback).ad).getTag() + ":onAdDismissedFullScreenContent");
                RewardedAdLoadListener rewardedAdLoadListener = (RewardedAdLoadListener) adLoadCallback;
                BaseCEAdRewarded baseCEAdRewarded = (BaseCEAdRewarded) rewardedAdLoadListener.ad;
                MediationRewardedAdCallback mediationRewardedAdCallback = baseCEAdRewarded.rewardedAdCallback;
                if (mediationRewardedAdCallback != null) {
                    // onVideoComplete is sent on every dismissal, without any check of how much of
                    // the video played. It is sent before onAdClosed, so the mediation side
                    // receives completion first.
                    mediationRewardedAdCallback.onVideoComplete();
                    // This reads the field again rather than using the local. Both refer to the
                    // same callback unless the field changes between the two calls.
                    baseCEAdRewarded.rewardedAdCallback.onAdClosed();
                    return;
                }
                return;
            case 2:
                ResourceLogger.getInstance().logMessage(((BaseCEAdxInterstitial) ((InterstitialAdLoadListener) adLoadCallback).interstitial).getTag() + ":onAdDismissedFullScreenContent");
                InterstitialAdLoadListener interstitialAdLoadListener = (InterstitialAdLoadListener) adLoadCallback;
                BaseCEAdxInterstitial baseCEAdxInterstitial = interstitialAdLoadListener.interstitial;
                MediationInterstitialAdCallback adxInterstitialAdCallback = ((BaseCEAdxInterstitial) baseCEAdxInterstitial).interstitialAdCallback;
                // With a null callback, the dismissal is logged and then ignored.
                if (adxInterstitialAdCallback != null) {
                    adxInterstitialAdCallback.onAdClosed();
                    return;
                }
                return;
            default:
                ResourceLogger.getInstance().logMessage(((BaseCEAdxRewarded) ((RewardedAdLoadListener) adLoadCallback).ad).getTag() + ":onAdDismissedFullScreenContent");
                RewardedAdLoadListener adxRewardedListener = (RewardedAdLoadListener) adLoadCallback;
                BaseCEAdxRewarded baseCEAdxRewarded = (BaseCEAdxRewarded) adxRewardedListener.ad;
                MediationRewardedAdCallback adxRewardedAdCallback = baseCEAdxRewarded.rewardedAdCallback;
                if (adxRewardedAdCallback != null) {
                    // This mirrors type 1 for BaseCEAdxRewarded: completion is reported first,
                    // then close, and both go only to a non-null rewardedAdCallback.
                    adxRewardedAdCallback.onVideoComplete();
                    baseCEAdxRewarded.rewardedAdCallback.onAdClosed();
                    return;
                }
                return;
        }
    }

    /**
     * Every branch calls super, logs "<tag>:onAdFailedToShowFullScreenContent", and passes the
     * same AdError object to onAdFailedToShow. Unlike load failures, the message here gets no tag
     * prefix and no new domain.
     */
    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int type = this.adType;
        AdLoadCallback adLoadCallback = this.loadCallback;
        switch (type) {
            case 0:
                super.onAdFailedToShowFullScreenContent(adError);
                ResourceLogger.getInstance().logMessage(((BaseCEAdInterstitial) ((InterstitialLoadCallback) adLoadCallback).interstitial).getTag() + ":onAdFailedToShowFullScreenContent");
                InterstitialLoadCallback interstitialLoadCallback = (InterstitialLoadCallback) adLoadCallback;
                BaseCEAdInterstitial baseCEAdInterstitial = interstitialLoadCallback.interstitial;
                MediationInterstitialAdCallback mediationInterstitialAdCallback = ((BaseCEAdInterstitial) baseCEAdInterstitial).interstitialAdCallback;
                // If the ad fails to show before a callback is stored, only the log line records
                // the failure.
                if (mediationInterstitialAdCallback != null) {
                    mediationInterstitialAdCallback.onAdFailedToShow(adError);
                    return;
                }
                return;
            case 1:
                // Rewarded type 1 forwards the error unchanged to the rewarded callback's
                // onAdFailedToShow.
                super.onAdFailedToShowFullScreenContent(adError);
                ResourceLogger.getInstance().logMessage(((BaseCEAdRewarded) ((RewardedAdLoadListener) adLoadCallback).ad).getTag() + ":onAdFailedToShowFullScreenContent");
                RewardedAdLoadListener rewardedAdLoadListener = (RewardedAdLoadListener) adLoadCallback;
                BaseCEAdRewarded baseCEAdRewarded = (BaseCEAdRewarded) rewardedAdLoadListener.ad;
                MediationRewardedAdCallback mediationRewardedAdCallback = baseCEAdRewarded.rewardedAdCallback;
                if (mediationRewardedAdCallback != null) {
                    mediationRewardedAdCallback.onAdFailedToShow(adError);
                    return;
                }
                return;
            case 2:
                // Type 2 follows the type 0 path for the BaseCEAdxInterstitial adapter.
                super.onAdFailedToShowFullScreenContent(adError);
                ResourceLogger.getInstance().logMessage(((BaseCEAdxInterstitial) ((InterstitialAdLoadListener) adLoadCallback).interstitial).getTag() + ":onAdFailedToShowFullScreenContent");
                InterstitialAdLoadListener interstitialAdLoadListener = (InterstitialAdLoadListener) adLoadCallback;
                BaseCEAdxInterstitial baseCEAdxInterstitial = interstitialAdLoadListener.interstitial;
                MediationInterstitialAdCallback adxInterstitialAdCallback = ((BaseCEAdxInterstitial) baseCEAdxInterstitial).interstitialAdCallback;
                if (adxInterstitialAdCallback != null) {
                    adxInterstitialAdCallback.onAdFailedToShow(adError);
                    return;
                }
                return;
            default:
                // The default branch treats the ad as BaseCEAdxRewarded, as in the other handlers.
                super.onAdFailedToShowFullScreenContent(adError);
                ResourceLogger.getInstance().logMessage(((BaseCEAdxRewarded) ((RewardedAdLoadListener) adLoadCallback).ad).getTag() + ":onAdFailedToShowFullScreenContent");
                RewardedAdLoadListener adxRewardedListener = (RewardedAdLoadListener) adLoadCallback;
                BaseCEAdxRewarded baseCEAdxRewarded = (BaseCEAdxRewarded) adxRewardedListener.ad;
                MediationRewardedAdCallback adxRewardedAdCallback = baseCEAdxRewarded.rewardedAdCallback;
                if (adxRewardedAdCallback != null) {
                    adxRewardedAdCallback.onAdFailedToShow(adError);
                    return;
                }
                return;
        }
    }

    /**
     * Every branch calls super, logs "<tag>:onAdImpression", and forwards reportAdImpression to
     * the stored interstitial or rewarded callback.
     */
    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdImpression() {
        int type = this.adType;
        AdLoadCallback adLoadCallback = this.loadCallback;
        switch (type) {
            case 0:
                super.onAdImpression();
                ResourceLogger.getInstance().logMessage(((BaseCEAdInterstitial) ((InterstitialLoadCallback) adLoadCallback).interstitial).getTag() + ":onAdImpression");
                InterstitialLoadCallback interstitialLoadCallback = (InterstitialLoadCallback) adLoadCallback;
                BaseCEAdInterstitial baseCEAdInterstitial = interstitialLoadCallback.interstitial;
                MediationInterstitialAdCallback mediationInterstitialAdCallback = ((BaseCEAdInterstitial) baseCEAdInterstitial).interstitialAdCallback;
                // A null interstitialAdCallback means the impression is logged but not reported to
                // mediation.
                if (mediationInterstitialAdCallback != null) {
                    mediationInterstitialAdCallback.reportAdImpression();
                    return;
                }
                return;
            case 1:
                super.onAdImpression();
                ResourceLogger.getInstance().logMessage(((BaseCEAdRewarded) ((RewardedAdLoadListener) adLoadCallback).ad).getTag() + ":onAdImpression");
                RewardedAdLoadListener rewardedAdLoadListener = (RewardedAdLoadListener) adLoadCallback;
                BaseCEAdRewarded baseCEAdRewarded = (BaseCEAdRewarded) rewardedAdLoadListener.ad;
                MediationRewardedAdCallback mediationRewardedAdCallback = baseCEAdRewarded.rewardedAdCallback;
                // Rewarded type 1 reports the impression through rewardedAdCallback.
                if (mediationRewardedAdCallback != null) {
                    mediationRewardedAdCallback.reportAdImpression();
                    return;
                }
                return;
            case 2:
                super.onAdImpression();
                ResourceLogger.getInstance().logMessage(((BaseCEAdxInterstitial) ((InterstitialAdLoadListener) adLoadCallback).interstitial).getTag() + ":onAdImpression");
                InterstitialAdLoadListener interstitialAdLoadListener = (InterstitialAdLoadListener) adLoadCallback;
                BaseCEAdxInterstitial baseCEAdxInterstitial = interstitialAdLoadListener.interstitial;
                MediationInterstitialAdCallback adxInterstitialAdCallback = ((BaseCEAdxInterstitial) baseCEAdxInterstitial).interstitialAdCallback;
                // Type 2 has the same null guard, on BaseCEAdxInterstitial.interstitialAdCallback.
                if (adxInterstitialAdCallback != null) {
                    adxInterstitialAdCallback.reportAdImpression();
                    return;
                }
                return;
            default:
                super.onAdImpression();
                ResourceLogger.getInstance().logMessage(((BaseCEAdxRewarded) ((RewardedAdLoadListener) adLoadCallback).ad).getTag() + ":onAdImpression");
                RewardedAdLoadListener adxRewardedListener = (RewardedAdLoadListener) adLoadCallback;
                BaseCEAdxRewarded baseCEAdxRewarded = (BaseCEAdxRewarded) adxRewardedListener.ad;
                MediationRewardedAdCallback adxRewardedAdCallback = baseCEAdxRewarded.rewardedAdCallback;
                // The default branch handles BaseCEAdxRewarded in the same way.
                if (adxRewardedAdCallback != null) {
                    adxRewardedAdCallback.reportAdImpression();
                    return;
                }
                return;
        }
    }

    /**
     * No branch here calls super. Interstitial types forward onAdOpened. Rewarded types forward
     * onAdOpened and then onVideoStart, so one SDK event produces two mediation calls.
     */
    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        int type = this.adType;
        AdLoadCallback adLoadCallback = this.loadCallback;
        switch (type) {
            case 0:
                ResourceLogger.getInstance().logMessage(((BaseCEAdInterstitial) ((InterstitialLoadCallback) adLoadCallback).interstitial).getTag() + ":onAdShowedFullScreenContent");
                InterstitialLoadCallback interstitialLoadCallback = (InterstitialLoadCallback) adLoadCallback;
                BaseCEAdInterstitial baseCEAdInterstitial = interstitialLoadCallback.interstitial;
                MediationInterstitialAdCallback mediationInterstitialAdCallback = ((BaseCEAdInterstitial) baseCEAdInterstitial).interstitialAdCallback;
                // The interstitial callback receives only onAdOpened.
                if (mediationInterstitialAdCallback != null) {
                    mediationInterstitialAdCallback.onAdOpened();
                    return;
                }
                return;
            case 1:
                ResourceLogger.getInstance().logMessage(((BaseCEAdRewarded) ((RewardedAdLoadListener) adLoadCallback).ad).getTag() + ":onAdShowedFullScreenContent");
                RewardedAdLoadListener rewardedAdLoadListener = (RewardedAdLoadListener) adLoadCallback;
                BaseCEAdRewarded baseCEAdRewarded = (BaseCEAdRewarded) rewardedAdLoadListener.ad;
                MediationRewardedAdCallback mediationRewardedAdCallback = baseCEAdRewarded.rewardedAdCallback;
                if (mediationRewardedAdCallback != null) {
                    // onAdOpened comes before onVideoStart. Together with the dismissal handler, a
                    // shown rewarded ad reports opened, video start, video complete and closed, in
                    // that order.
                    mediationRewardedAdCallback.onAdOpened();
                    baseCEAdRewarded.rewardedAdCallback.onVideoStart();
                    return;
                }
                return;
            case 2:
                ResourceLogger.getInstance().logMessage(((BaseCEAdxInterstitial) ((InterstitialAdLoadListener) adLoadCallback).interstitial).getTag() + ":onAdShowedFullScreenContent");
                InterstitialAdLoadListener interstitialAdLoadListener = (InterstitialAdLoadListener) adLoadCallback;
                BaseCEAdxInterstitial baseCEAdxInterstitial = interstitialAdLoadListener.interstitial;
                MediationInterstitialAdCallback adxInterstitialAdCallback = ((BaseCEAdxInterstitial) baseCEAdxInterstitial).interstitialAdCallback;
                // Type 2 reports only onAdOpened, as type 0 does.
                if (adxInterstitialAdCallback != null) {
                    adxInterstitialAdCallback.onAdOpened();
                    return;
                }
                return;
            default:
                ResourceLogger.getInstance().logMessage(((BaseCEAdxRewarded) ((RewardedAdLoadListener) adLoadCallback).ad).getTag() + ":onAdShowedFullScreenContent");
                RewardedAdLoadListener adxRewardedListener = (RewardedAdLoadListener) adLoadCallback;
                BaseCEAdxRewarded baseCEAdxRewarded = (BaseCEAdxRewarded) adxRewardedListener.ad;
                MediationRewardedAdCallback adxRewardedAdCallback = baseCEAdxRewarded.rewardedAdCallback;
                if (adxRewardedAdCallback != null) {
                    // This mirrors type 1: opened, then video start, and only when
                    // BaseCEAdxRewarded.rewardedAdCallback is non-null.
                    adxRewardedAdCallback.onAdOpened();
                    baseCEAdxRewarded.rewardedAdCallback.onVideoStart();
                    return;
                }
                return;
        }
    }
}
