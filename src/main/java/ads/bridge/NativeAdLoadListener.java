/*
 * When a native ad loads, logs "<tag>:onNativeAdLoaded", wraps the ad in a NativeAdMapper and
 * reports it through the MediationAdLoadCallback. The object onSuccess returns is then passed with
 * the adapter to BaseCEAdNative.access$002. This listener has no load-failure handler.
 */
package ads.bridge;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.zzbrv;
import com.meta.ads.internal.BaseCEAdNative;

import app.util.log.ResourceLogger;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener
{
	public final BaseCEAdNative adapter;
	public final Context context;
	public final MediationAdLoadCallback callback;
	
	public NativeAdLoadListener(BaseCEAdNative adapter, Context context, MediationAdLoadCallback callback)
	{
		this.adapter = adapter;
		this.context = context;
		this.callback = callback;
	}
	
	@Override
	public final void onNativeAdLoaded(NativeAd nativeAd)
	{
		var adapter = this.adapter;
		var callback = this.callback;
		
		ResourceLogger.getInstance().logMessage(adapter.getTag() + ":onNativeAdLoaded");
		// The cast throws a ClassCastException if the delivered NativeAd is not a zzbrv.
		var admob = new NativeAdMapper((zzbrv) nativeAd);
		BaseCEAdNative.access$002(adapter, (MediationNativeAdCallback) callback.onSuccess(admob));
	}
}
