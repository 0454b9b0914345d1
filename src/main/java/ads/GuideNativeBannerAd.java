/*
 * Describes the guide screen's native banner. Availability depends on a remote switch and premium
 * status. The ad unit id depends on the country, with a built-in fallback, and a layout is picked
 * per activity before each load. release tears down the shown ad and clears the shared instance.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import app.collections.Checks;
import collections.CollectionHelpers;
import app.config.RemoteConfig;
import app.ui.support.AppServiceLocator;
import app.support.AppUtils;
import v4.ViewClickBinder;
import app.ads.wrapper.NativeAd2;

import java.util.LinkedHashMap;

public final class GuideNativeBannerAd extends NativeAd2 {
    public static final AppServiceLocator adSpec = new AppServiceLocator();
    public static volatile GuideNativeBannerAd instance;

    public GuideNativeBannerAd(int mode) {
        super(mode);
    }

    @Override
    public final String getAdName() {
        return "Guide Native Banner";
    }

    @Override
    public final String getLogName() {
        return "Guide Native Banner";
    }

    @Override
    public final boolean isAvailable(Context context) {
        RemoteConfig config = RemoteConfig.limitPolicy.getInstance();
        // Only "0" disables the banner; premium users are excluded after that.
        boolean enabled = !Checks.areEqual(config.nativeFlag, "0");
        String msg = "Guide Banner：" + enabled;
        String tag = config.tag;
        if (AppUtils.debugEnabled) {
            Log.d(tag, msg);
        }
        return enabled && !Checks.isPremium(context);
    }

    @Override
    public final void loadAndShow(Activity activity, ViewGroup viewGroup) {
        // The layout id is set on the helper before the base loadAndShow runs, so that load uses
        // it.
        nativeHelper.layoutId = AppServiceLocator.getGuideLayoutId(activity);
        super.loadAndShow(activity, viewGroup);
    }

    @Override
    public final String getAdUnitId(Context context) {
        if (Checks.isPremium(context)) return "";
        // Each country has its own map key and fallback id: ID and IN share one, US has its own,
        // and every other code uses the base key.
        switch (ViewClickBinder.getCountryCode(context)) {
            case "ID":
            case "IN": {
                LinkedHashMap map = Checks.getAdIdMap(context, "B_N_bGvc03_ydyn");
                return !map.isEmpty() ? (String) CollectionHelpers.first(map.values()) : "ca-app-pub-0000000000000000/0000000004";
            }
            case "US": {
                LinkedHashMap map = Checks.getAdIdMap(context, "B_N_bGvc03_mg");
                return !map.isEmpty() ? (String) CollectionHelpers.first(map.values()) : "ca-app-pub-0000000000000000/0000000003";
            }
            default: {
                LinkedHashMap map = Checks.getAdIdMap(context, "B_N_bGvc03");
                return !map.isEmpty() ? (String) CollectionHelpers.first(map.values()) : "ca-app-pub-0000000000000000/0000000002";
            }
        }
    }

    /**
     * Removes the container's views and forgets the container, destroys the native ad, drops all
     * listeners and nulls the shared static instance.
     */
    public final void release(Activity activity) {
        logDestroy();
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        this.container = null;
        nativeHelper.destroyAd(activity);
        listeners.clear();
        instance = null;
    }
}
