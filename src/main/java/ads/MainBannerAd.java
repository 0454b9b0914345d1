/*
 * Main banner settings: the name used in logs and for the ad, and an availability check that
 * combines a remote switch with premium status. Its ad unit id is a field set from outside before
 * each load.
 */
package ads;

import android.content.Context;

import app.collections.Checks;
import app.config.RemoteConfig;
import settings.AppSettingsProvider;
import app.ads.wrapper.BannerAd;

public final class MainBannerAd extends BannerAd {
    public static final AppSettingsProvider adSpec = new AppSettingsProvider(0, 0);
    public static volatile MainBannerAd instance;
    /**
     * BannerRotator writes the id at the current rotation index here, and the banner helper reads
     * it when it builds the AdView.
     */
    public String adUnitId;

    @Override
    public final String getAdName() {
        return "Main Banner";
    }

    @Override
    public final boolean isAvailable(Context context) {
        return RemoteConfig.limitPolicy.getInstance().isMainBannerEnabled() && !Checks.isPremium(context);
    }

    @Override
    public final String getAdUnitId(Context context) {
        throw null;
    }

    @Override
    public final String getLogName() {
        return "Main Banner";
    }
}
