/*
 * Handles rewarded-ad load results for three kinds of owner, chosen by variant: 0 for a
 * BaseCEAdRewarded, 1 for a BaseCEAdxRewarded, and 2 (set by the second constructor) for a
 * RewardedAdHolder. Variants 0 and 1 report to a MediationAdLoadCallback. onAdLoaded routes every
 * load through onRewardedAdLoaded, which hands the ad to its owner and attaches a full-screen
 * callback. onAdFailedToLoad sends an AdError for the mediation variants, or clears and destroys
 * the holder.
 */
package ads.bridge;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.meta.ads.internal.BaseCEAdRewarded;
import com.meta.ads.internal.BaseCEAdapter;
import com.meta.ads.internal.BaseCEAdxRewarded;

import ads.admob.FullScreenCallback;
import ads.admob.RewardedAdHolder;
import app.ads.setup.AdsConfigurer;
import app.ads.wrapper.VideoAd;
import app.dispatch.PaidEventListener;
import app.logging.LogHandle;
import app.util.log.ResourceLogger;

public final class RewardedAdLoadListener extends RewardedAdLoadCallback
{
	public final int variant;
	/**
	 * The two Object fields change meaning with the constructor. The first constructor keeps the
	 * adapter in ad and the mediation callback in callback; the second keeps the
	 * FullScreenCallback in ad and the VideoAd holder in callback.
	 */
	public final Object ad;
	public final Context context;
	public final Object callback;
	
	/**
	 * Only variants 0 and 1 suit this constructor. Any other value reaches the default branches,
	 * which cast callback to RewardedAdHolder and throw a ClassCastException.
	 */
	public RewardedAdLoadListener(BaseCEAdapter adapter, Context context, MediationAdLoadCallback callback, int variant)
	{
		super();
		this.variant = variant;
		this.ad = adapter;
		this.context = context;
		this.callback = callback;
	}
	
	/**
	 * The VideoAd passed here must be a RewardedAdHolder at runtime, because the default branches
	 * cast it to that class.
	 */
	public RewardedAdLoadListener(VideoAd rewardedAdHolder, Context context, FullScreenCallback callback)
	{
		super();
		this.variant = 2;
		this.callback = rewardedAdHolder;
		this.context = context;
		this.ad = callback;
	}
	
	@SuppressWarnings("unchecked")
	public final void onRewardedAdLoaded(RewardedAd rewardedAd)
	{
		var variant = this.variant;
		var adapter = this.ad;
		var context = this.context;
		var callback = this.callback;
		
		switch(variant)
		{
			case 0:
			var bcear = (BaseCEAdRewarded) adapter;
			var callbackA = (MediationAdLoadCallback) callback;
			ResourceLogger.getInstance().logMessage(bcear.getTag() + ":onAdLoaded");
			BaseCEAdRewarded.access$002(bcear, rewardedAd);
			BaseCEAdRewarded.access$102(bcear, (MediationRewardedAdCallback) callbackA.onSuccess(bcear));
			rewardedAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 1));
			break;
			
			case 1:
			var bceaxr = (BaseCEAdxRewarded) adapter;
			var callbackB = (MediationAdLoadCallback) callback;
			ResourceLogger.getInstance().logMessage(bceaxr.getTag() + ":onAdLoaded");
			BaseCEAdxRewarded.access$002(bceaxr, rewardedAd);
			BaseCEAdxRewarded.access$102(bceaxr, (MediationRewardedAdCallback) callbackB.onSuccess(bceaxr));
			rewardedAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 3));
			break;
			
			default:
			// The holder receives the ad and has loading cleared before rah.callback.x runs, so
			// that call already sees a loaded holder. A paid-event listener is attached last.
			var rah = (RewardedAdHolder) callback;
			rewardedAd.setFullScreenContentCallback((FullScreenCallback) adapter);
			rah.rewardedAd = rewardedAd;
			rah.loading = false;
			if(rah.callback != null)
			{
				rah.callback.x(context);
			}
			LogHandle logHandle = AdsConfigurer.cache;
			AdsConfigurer.logMessage(context, ((VideoAd) rah).label + " onRewardedAdLoaded");
			rewardedAd.setOnPaidEventListener(new PaidEventListener(rah, context, rewardedAd, 13));
			break;
		}
	}
	
	@Override
	public final void onAdFailedToLoad(LoadAdError e)
	{
		var errorCode = e.a;
		var errorMessage = e.b;
		var variant = this.variant;
		var adapter = this.ad;
		var context = this.context;
		var callback = this.callback;
		
		switch(variant)
		{
			case 0:
			var bcear = (BaseCEAdRewarded) adapter;
			var callbackA = (MediationAdLoadCallback) callback;
			ResourceLogger.getInstance().logMessage(bcear.getTag() + ":onAdFailedToLoad");
			callbackA.onFailure(new AdError(errorCode, bcear.getTag() + ":" + errorMessage, bcear.getTag(), null));
			break;
			
			case 1:
			var bceaxr = (BaseCEAdxRewarded) adapter;
			var callbackB = (MediationAdLoadCallback) callback;
			ResourceLogger.getInstance().logMessage(bceaxr.getTag() + ":onAdFailedToLoad");
			callbackB.onFailure(new AdError(errorCode, bceaxr.getTag() + ":" + errorMessage, bceaxr.getTag(), null));
			break;
			
			default:
			// loading is cleared and the holder destroyed before rah.callback.w gets the message.
			// For label "L", code 3 and message "m", the log reads "L errorCode 3
			// onRewardedAdFailedToLoad: m".
			var rah = (RewardedAdHolder) callback;
			rah.loading = false;
			rah.destroy();
			if(rah.callback != null)
			{
				rah.callback.w(errorMessage);
			}
			LogHandle logHandle = AdsConfigurer.cache;
			AdsConfigurer.logMessage(context, ((VideoAd) rah).label + " errorCode " + errorCode + " onRewardedAdFailedToLoad: " + errorMessage);
			break;
		}
	}
	
	@Override
	public final void onAdLoaded(RewardedAd rewardedAd)
	{
		// Every variant forwards the same way.
		switch(variant)
		{
			case 0:
			onRewardedAdLoaded(rewardedAd);
			break;
			
			case 1:
			onRewardedAdLoaded(rewardedAd);
			break;
			
			default:
			onRewardedAdLoaded(rewardedAd);
			break;
		}
	}
}
