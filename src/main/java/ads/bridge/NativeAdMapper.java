/*
 * Copies the text, rating, store, price, extras, media aspect ratio, icon and images of a loaded
 * Google native ad into a UnifiedNativeAdMapper so it can be returned through mediation. The
 * original ad is kept for view binding and the video check. Clicks and impressions are left to the
 * SDK, and the lifecycle overrides add logging only when LocaleFocusHelper.forceLegacy is set.
 */
package ads.bridge;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzbrv;

import java.util.ArrayList;
import java.util.Map;

import app.util.LocaleFocusHelper;

public final class NativeAdMapper extends UnifiedNativeAdMapper
{
	public final NativeAd nativeAd;
	
	public NativeAdMapper(zzbrv nativeAd)
	{
		this.nativeAd = nativeAd;
		this.setHeadline(nativeAd.getHeadline());
		this.setBody(nativeAd.getBody());
		this.setCallToAction(nativeAd.getCallToAction());
		this.setStarRating(nativeAd.getStarRating());
		this.setStore(nativeAd.getStore());
		this.setAdvertiser(nativeAd.getAdvertiser());
		this.setAdChoicesContent(this.getAdChoicesContent());
		
		// Media content and icon may be absent on the source ad. Each is copied only when
		// non-null; otherwise the mapper's value stays unset.
		if(nativeAd.getMediaContent() != null)
		{
			this.setMediaContentAspectRatio(nativeAd.getMediaContent().getAspectRatio());
		}
		
		if(nativeAd.getIcon() != null)
		{
			var image = nativeAd.getIcon();
			this.setIcon(new ImageWrapper(image.getDrawable(), image.getUri(), image.getScale()));
		}
		
		var list = new ArrayList<com.google.android.gms.ads.formats.NativeAd.Image>();
		
		for(var i : nativeAd.getImages())
		{
			list.add(new ImageWrapper(i.getDrawable(), i.getUri(), i.getScale()));
		}
		
		this.setImages(list);
		
		if(nativeAd.getPrice() != null)
		{
			this.setPrice(nativeAd.getPrice());
		}
		
		if(nativeAd.getExtras() != null)
		{
			this.setExtras(nativeAd.getExtras());
		}
		
		// With both overrides false, the SDK records clicks and impressions itself rather than
		// expecting this mapper to do it.
		this.setOverrideClickHandling(false);
		this.setOverrideImpressionRecording(false);
	}
	
	@Override
	public void handleClick(View view)
	{
		super.handleClick(view);
		
		if(LocaleFocusHelper.forceLegacy)
		{
			Log.e("ad_log", "handleClick");
		}
	}
	
	@Override
	public boolean hasVideoContent()
	{
		Log.e("ad_log", "hasVideoContent");
		
		try
		{
			var nativeAd = this.nativeAd;
			if(nativeAd != null)
			{
				// Any Throwable is caught, including one thrown when getMediaContent() returns
				// null, and the method then returns false.
				return nativeAd.getMediaContent().a();
			}
		}
		catch(Throwable e1)
		{
			e1.printStackTrace();
		}
		
		return false;
	}
	
	@Override
	public void recordImpression()
	{
		super.recordImpression();
		
		if(LocaleFocusHelper.forceLegacy)
		{
			Log.e("ad_log", "recordImpression");
		}
	}
	
	@Override
	public void trackViews(View view, final Map assetViews, final Map clickableAssetViews)
	{
		if(LocaleFocusHelper.forceLegacy)
		{
			Log.e("ad_log", "trackViews");
		}
		
		// The loaded ad is bound only when the root view is a NativeAdView. For any other view,
		// nothing is tracked.
		if(view instanceof NativeAdView)
		{
			((NativeAdView) view).setNativeAd(nativeAd);
		}
	}
	
	@Override
	public void untrackView(View view)
	{
		super.untrackView(view);
		
		if(LocaleFocusHelper.forceLegacy)
		{
			Log.e("ad_log", "untrackView");
		}
	}
}
