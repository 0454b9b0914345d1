/*
 * Adapts a banner wrapper to the AdMob banner base class by supplying its config key and display
 * name.
 */
package app.ads.wrapper;

import android.content.Context;

import ads.MainBannerAd;

public final class BannerAdHelper extends ads.admob.BannerAd {
    public final app.ads.wrapper.BannerAd banner;

    public BannerAdHelper(app.ads.wrapper.BannerAd bannerAd) {
        this.banner = bannerAd;
    }

    @Override
    public final String getConfigKey(Context context) {
        // The banner must be a MainBannerAd or the cast throws; its adUnitId is returned as the
        // config key.
        MainBannerAd mainBannerAd = (MainBannerAd) this.banner;
        mainBannerAd.getClass();
        return mainBannerAd.adUnitId;
    }

    @Override
    public final String getAdName() {
        this.banner.getClass();
        return "Main Banner";
    }
}
