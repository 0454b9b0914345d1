/*
 * Main native banner whose ad unit id is whatever was last written to adUnitId. It uses the same
 * availability rule as the main banner. release detaches its views, destroys the native ad, clears
 * listeners and nulls the shared instance.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import app.collections.Checks;
import app.config.RemoteConfig;
import settings.AppSettingsProvider;
import app.ads.wrapper.NativeAd2;

public final class MainNativeBannerAd extends NativeAd2 {
    public static final AppSettingsProvider adSpec = new AppSettingsProvider(1, 0);
    public static volatile MainNativeBannerAd instance;
    /**
     * Set by BannerRotator before loadAndShow. getAdUnitId returns it unchanged, so it is null
     * until first set.
     */
    public String adUnitId;

    public MainNativeBannerAd(int mode) {
        super(mode);
    }

    @Override
    public final String getAdName() {
        return "Main Native Banner";
    }

    @Override
    public final String getAdUnitId(Context context) {
        return this.adUnitId;
    }

    @Override
    public final String getLogName() {
        return "Main Native Banner";
    }

    @Override
    public final boolean isAvailable(Context context) {
        return RemoteConfig.limitPolicy.getInstance().isMainBannerEnabled() && !Checks.isPremium(context);
    }

    public final void release(Activity activity) {
        logDestroy();
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        this.container = null;
        nativeHelper.destroyAd(activity);
        this.listeners.clear();
        instance = null;
    }
}
