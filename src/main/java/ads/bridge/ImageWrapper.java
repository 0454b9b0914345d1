/*
 * Returns a drawable, URI and scale fixed at construction through the older formats.NativeAd.Image
 * getters. This lets NativeAdMapper hand current-API images to setters that take that type.
 */
package ads.bridge;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

public final class ImageWrapper extends NativeAd.Image
{
	public final Drawable drawable;
	public final Uri uri;
	public final double scale;
	
	public ImageWrapper(Drawable drawable, Uri uri, double scale)
	{
		this.drawable = drawable;
		this.uri = uri;
		this.scale = scale;
	}
	
	@Override
	public final Drawable getDrawable()
	{
		return this.drawable;
	}
	
	@Override
	public final double getScale()
	{
		return this.scale;
	}
	
	@Override
	public final Uri getUri()
	{
		return this.uri;
	}
}
