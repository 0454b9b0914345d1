/*
 * Receives the result of an Ad Manager interstitial load and reports it to the mediation layer
 * through the MediationAdLoadCallback. On success, the loaded ad and the object returned by
 * onSuccess are passed with the interstitial to BaseCEAdxInterstitial's access methods, and a
 * FullScreenAdCallback is attached to the ad. On failure, an AdError goes to onFailure instead.
 */
package ads.bridge;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.meta.ads.internal.BaseCEAdxInterstitial;

import app.util.log.ResourceLogger;

public final class InterstitialAdLoadListener extends AdManagerInterstitialAdLoadCallback
{
	public final BaseCEAdxInterstitial interstitial;
	public final Context context;
	public final MediationAdLoadCallback callback;
	
	public InterstitialAdLoadListener(BaseCEAdxInterstitial interstitial, Context context, MediationAdLoadCallback callback)
	{
		super();
		this.interstitial = interstitial;
		this.context = context;
		this.callback = callback;
	}
	
	@Override
	public final void onAdFailedToLoad(LoadAdError e)
	{
		var interstitial = this.interstitial;
		var callback = this.callback;
		
		ResourceLogger.getInstance().logMessage(interstitial.getTag() + ":onAdFailedToLoad");
		// The AdError prefixes the message with the adapter tag and uses the tag as its domain.
		// For example, tag "T" and message "m" give the message "T:m" in domain "T", and the cause
		// is left null.
		callback.onFailure(new AdError(e.a, interstitial.getTag() + ":" + e.b, interstitial.getTag(), null));
	}
	
	@Override
	public final void onAdLoaded(AdManagerInterstitialAd interstitialAd)
	{
		var interstitial = this.interstitial;
		var callback = this.callback;
		
		ResourceLogger.getInstance().logMessage(interstitial.getTag() + ":onAdLoaded");
		BaseCEAdxInterstitial.access$002(interstitial, interstitialAd);
		BaseCEAdxInterstitial.access$102(interstitial, (MediationInterstitialAdCallback) callback.onSuccess(interstitial));
		interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 2));
	}
}
