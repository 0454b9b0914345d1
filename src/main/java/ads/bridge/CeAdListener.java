/*
 * Relays Google Mobile Ads AdListener events for a native ad to one of two adapter types, chosen
 * by the constructor's variant: 0 means a BaseCEAdNative, and any other value means a
 * BaseCEAdxNative. Most events call the superclass handler, log "<tag>:<event>" through
 * ResourceLogger, and then forward the event to the adapter's access$000 result when that result
 * is non-null. Load success is only logged here, and load failure is only logged too, so neither
 * is forwarded.
 */
package ads.bridge;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.meta.ads.internal.BaseCEAdNative;
import com.meta.ads.internal.BaseCEAdapter;
import com.meta.ads.internal.BaseCEAdxNative;

import app.util.log.ResourceLogger;

public final class CeAdListener extends AdListener
{
	/**
	 * Decides which class every handler casts the adapter to. It must match the adapter's runtime
	 * class, or the first event that arrives throws a ClassCastException.
	 */
	public final int variant;
	public final BaseCEAdapter adapter;
	public final Context context;
	
	public CeAdListener(BaseCEAdapter adapter, Context context, int variant)
	{
		super();
		this.variant = variant;
		this.adapter = adapter;
		this.context = context;
	}
	
	@Override
	public final void onAdClicked()
	{
		var variant = this.variant;
		var adapter = this.adapter;
		
		// Both branches run the same steps. They differ only in the class the adapter is cast to
		// and whose access$000 is called.
		switch(variant)
		{
			case 0:
			var bcean = (BaseCEAdNative) adapter;
			super.onAdClicked();
			ResourceLogger.getInstance().logMessage(bcean.getTag() + ":onAdClicked");
			// access$000 is called again inside the block rather than kept in a local, so the
			// check and the report each fetch it. A null result drops the click without any error.
			if(BaseCEAdNative.access$000(bcean) != null)
			{
				BaseCEAdNative.access$000(bcean).reportAdClicked();
			}
			break;
			
			default:
			var bceax = (BaseCEAdxNative) adapter;
			super.onAdClicked();
			ResourceLogger.getInstance().logMessage(bceax.getTag() + ":onAdClicked");
			if(BaseCEAdxNative.access$000(bceax) != null)
			{
				BaseCEAdxNative.access$000(bceax).reportAdClicked();
			}
			break;
		}
	}
	
	@Override
	public final void onAdClosed()
	{
		var variant = this.variant;
		var adapter = this.adapter;
		
		switch(variant)
		{
			case 0:
			var bcean = (BaseCEAdNative) adapter;
			super.onAdClosed();
			ResourceLogger.getInstance().logMessage(bcean.getTag() + ":onAdClosed");
			if(BaseCEAdNative.access$000(bcean) != null)
			{
				BaseCEAdNative.access$000(bcean).onAdClosed();
			}
			break;
			
			default:
			var bceax = (BaseCEAdxNative) adapter;
			super.onAdClosed();
			ResourceLogger.getInstance().logMessage(bceax.getTag() + ":onAdClosed");
			if(BaseCEAdxNative.access$000(bceax) != null)
			{
				BaseCEAdxNative.access$000(bceax).onAdClosed();
			}
			break;
		}
	}
	
	@Override
	public final void onAdFailedToLoad(LoadAdError e)
	{
		// Unlike the other handlers, this one skips the superclass call and forwards nothing. A
		// load failure therefore reaches only the log, and the LoadAdError argument is not read.
		var variant = this.variant;
		var adapter = this.adapter;
		
		switch(variant)
		{
			case 0:
			var bcean = (BaseCEAdNative) adapter;
			ResourceLogger.getInstance().logMessage(bcean.getTag() + ":onAdFailedToLoad");
			break;
			
			default:
			var bceax = (BaseCEAdxNative) adapter;
			ResourceLogger.getInstance().logMessage(bceax.getTag() + ":onAdFailedToLoad");
			break;
		}
	}
	
	@Override
	public final void onAdImpression()
	{
		var variant = this.variant;
		var adapter = this.adapter;
		
		switch(variant)
		{
			case 0:
			var bcean = (BaseCEAdNative) adapter;
			super.onAdImpression();
			ResourceLogger.getInstance().logMessage(bcean.getTag() + ":onAdImpression");
			if(BaseCEAdNative.access$000(bcean) != null)
			{
				BaseCEAdNative.access$000(bcean).reportAdImpression();
			}
			break;
			
			default:
			var bceax = (BaseCEAdxNative) adapter;
			super.onAdImpression();
			ResourceLogger.getInstance().logMessage(bceax.getTag() + ":onAdImpression");
			if(BaseCEAdxNative.access$000(bceax) != null)
			{
				BaseCEAdxNative.access$000(bceax).reportAdImpression();
			}
			break;
		}
	}
	
	@Override
	public final void onAdLoaded()
	{
		var variant = this.variant;
		var adapter = this.adapter;
		
		switch(variant)
		{
			case 0:
			var bcean = (BaseCEAdNative) adapter;
			super.onAdLoaded();
			ResourceLogger.getInstance().logMessage(bcean.getTag() + ":onAdLoaded");
			break;
			
			default:
			var bceax = (BaseCEAdxNative) adapter;
			super.onAdLoaded();
			ResourceLogger.getInstance().logMessage(bceax.getTag() + ":onAdLoaded");
			break;
		}
	}
	
	@Override
	public final void onAdOpened()
	{
		var variant = this.variant;
		var adapter = this.adapter;
		
		switch(variant)
		{
			case 0:
			var bcean = (BaseCEAdNative) adapter;
			super.onAdOpened();
			ResourceLogger.getInstance().logMessage(bcean.getTag() + ":onAdOpened");
			// An open is forwarded as two calls in a fixed order, onAdOpened and then
			// onAdLeftApplication. The receiver therefore sees the ad both opened and as having
			// taken the user out of the app.
			if(BaseCEAdNative.access$000(bcean) != null)
			{
				BaseCEAdNative.access$000(bcean).onAdOpened();
				BaseCEAdNative.access$000(bcean).onAdLeftApplication();
			}
			break;
			
			default:
			var bceax = (BaseCEAdxNative) adapter;
			super.onAdOpened();
			ResourceLogger.getInstance().logMessage(bceax.getTag() + ":onAdOpened");
			if(BaseCEAdxNative.access$000(bceax) != null)
			{
				BaseCEAdxNative.access$000(bceax).onAdOpened();
				BaseCEAdxNative.access$000(bceax).onAdLeftApplication();
			}
			break;
		}
	}
}
