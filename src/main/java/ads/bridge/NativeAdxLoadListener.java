/*
 * When a native ad loads, logs "<tag>:onNativeAdLoaded", wraps the ad in a NativeAdMapper and
 * reports it through the MediationAdLoadCallback. The object onSuccess returns is passed with the
 * adapter to BaseCEAdxNative.access$002. No load-failure handler exists in this listener.
 */
package ads.bridge;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.zzbrv;
import com.meta.ads.internal.BaseCEAdxNative;

import app.util.log.ResourceLogger;

public final class NativeAdxLoadListener implements NativeAd.OnNativeAdLoadedListener
{
	public final BaseCEAdxNative adapter;
	public final Context context;
	public final MediationAdLoadCallback callback;
	
	public NativeAdxLoadListener(BaseCEAdxNative adapter, Context context, MediationAdLoadCallback callback)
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
		var ax = new NativeAdMapper((zzbrv) nativeAd);
		BaseCEAdxNative.access$002(adapter, (MediationNativeAdCallback) callback.onSuccess(ax));
	}
}
