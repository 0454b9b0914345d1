/*
 * Base for banner wrappers that pairs the wrapper with a BannerAdHelper and the container view it
 * fills.
 */
package app.ads.wrapper;

import android.view.ViewGroup;

import app.ad.openad.AdCallbackDispatcher;

public abstract class BannerAd extends BaseAdWrapper {
    public final BannerAdHelper bannerHelper = new BannerAdHelper(this);
    public ViewGroup container;

    {
        bannerHelper.callback = new AdCallbackDispatcher(this, 4);
    }
}
