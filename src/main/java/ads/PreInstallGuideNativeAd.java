/*
 * Native ad for the guide shown to one install type, with a fixed guide layout. shouldShow
 * requires install type 2, a feature switch equal to "1" and a non-premium user. getConfigKey
 * reads the id from an id map, with a fallback. getAd creates the single instance lazily, and its
 * kind-0 proxy forwards every event to the static delegate.
 */
package ads;

import android.content.Context;
import android.util.Log;

import ads.admob.MediaNativeAdHolder;
import app.callbacks.DebugConfigStore;
import app.collections.Checks;
import collections.CollectionHelpers;
import com.bumptech.glide.c_2;
import app.config.RemoteConfig;
import holders.HolderCompanion;
import referrer.ReferrerStore;

import equalizer.bassbooster.volumebooster.soundeffect.R;
import app.support.AppUtils;

import java.util.LinkedHashMap;

public final class PreInstallGuideNativeAd extends MediaNativeAdHolder {
    public static final HolderCompanion adSpec = new HolderCompanion((Object) null);
    public static volatile PreInstallGuideNativeAd instance;
    /**
     * Receives this ad's events through the kind-0 proxy; while it is null they are dropped.
     */
    public static c_2 delegate;

    public PreInstallGuideNativeAd(int mode) {
        super(mode);
    }

    @Override
    public final String getAdName() {
        return "PreInstallGuideNative";
    }

    @Override
    public final String getConfigKey(Context context) {
        if (Checks.isPremium(context)) return "";
        LinkedHashMap map = Checks.getAdIdMap(context, "R_N_ru");
        // An empty map falls back to the built-in id.
        return !map.isEmpty() ? (String) CollectionHelpers.first(map.values()) : "ca-app-pub-0000000000000000/0000000001";
    }

    public final boolean shouldShow(Context context) {
        DebugConfigStore.prefStore.getAnalyticsTracker(context);
        // Any install type other than 2 ends the check before the remote config is read.
        if (ReferrerStore.getInstallType() != 2) {
            return false;
        }
        RemoteConfig config = RemoteConfig.limitPolicy.getInstance();
        // Unlike the other switches, this one must equal "1" exactly.
        boolean enabled = Checks.areEqual(config.featureFlag, "1");
        String msg = "PreInstall Guide Native：" + enabled;
        String tag = config.tag;
        if (AppUtils.debugEnabled) {
            Log.d(tag, msg);
        }
        if (!enabled) return false;
        return !Checks.isPremium(context);
    }

    /**
     * The guide's native ad, made on first use with the guide banner layout; its events go to the guide
     * screen's delegate.
     */
    public static PreInstallGuideNativeAd getAd() {
        PreInstallGuideNativeAd ad = instance;
        if (ad == null) {
            // Double-checked locking on the companion: the volatile field is read again inside the
            // lock so two threads cannot both create an instance.
            synchronized (adSpec) {
                ad = instance;
                if (ad == null) {
                    ad = new PreInstallGuideNativeAd(R.layout.ad_native_banner_guide1);
                    ad.callback = new SwitchCallbackProxy(0);
                    instance = ad;
                }
            }
        }
        return ad;
    }
}
