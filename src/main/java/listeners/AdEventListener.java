package listeners;

import android.content.Context;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.VideoAd;
import ads.admob.RewardedAdHolder;
import app.ads.setup.AdsConfigurer;
import app.lifecycle.LifecycleCallbacks;

/**
 * Reward listener of a shown ad; kind 8: target is the rewarded video's loader. The reward is
 * kept on the video ad manager and every listener of it hears onEnabledChanged(true), which is how
 * the theme screen learns that a locked theme may be applied.
 */
public final class AdEventListener implements OnUserEarnedRewardListener {
    public final int kind;
    public final Context context;
    public final Object target;

    public AdEventListener(int kind, Context context, Object target) {
        this.kind = kind;
        this.context = context;
        this.target = target;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        RewardedAdHolder holder = (RewardedAdHolder) target;
        AdsConfigurer.logMessage(context, holder.getAdName() + " onUserEarnedReward");
        VideoAd videoAd = VideoAd.companion.getAdManager();
        videoAd.rewarded = true;
        videoAd.logRewardResult(true);
        for (Object listener : videoAd.listeners) {
            ((LifecycleCallbacks) listener).onEnabledChanged(true);
        }
    }
}
