/*
 * Loads one banner from an ordered map of ad slots to ad unit ids. It takes the entry at loadIndex
 * and branches on the slot's format. "am1-b-" drives the main banner through its helper with a
 * Google Mobile Ads AdView, and "am1-nb-" hands the id to the main native banner. The paired
 * AdRotationListener advances loadIndex and calls loadBanner again, so adIdMap and the weak
 * activity and container references must be set before rotation starts.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ads.admob.BannerAd;
import ads.admob.BannerAdListener;
import app.callbacks.DebugConfigStore;
import app.collections.Checks;
import collections.CollectionHelpers;
import app.ui.support.AppServiceLocator;
import app.ads.setup.AdsConfigurer;
import app.loader.DescriptorLoader;
import app.support.AppUtils;
import settings.AppSettingsProvider;
import app.ads.wrapper.BannerAdHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.LinkedHashMap;

public final class BannerRotator {
    public static final AppServiceLocator factory = new AppServiceLocator();
    public static volatile BannerRotator instance;
    /**
     * Weak references, so the rotator does not keep the activity or its container reachable. The
     * listener stops rotating once either one is cleared.
     */
    public WeakReference activityRef;
    public WeakReference containerRef;
    /**
     * Maps ad slots to ad unit ids in insertion order. loadIndex addresses keys and values by
     * position, so this order is the retry order.
     */
    public LinkedHashMap adIdMap;
    public final AdRotationListener listener = new AdRotationListener(this);
    /**
     * Position of the entry being loaded. The listener increments it only while it stays below
     * adIdMap.size() and otherwise resets it to 0.
     */
    public int loadIndex;

    public final void loadBanner(Activity activity, ViewGroup viewGroup) {
        LinkedHashMap linkedHashMap = adIdMap;
        Checks.checkNotNull(linkedHashMap);
        // Key and value come from the same position in the same map. For a map of three entries
        // and loadIndex 1, both come from the second entry.
        Object key = CollectionHelpers.elementAt(linkedHashMap.keySet(), loadIndex);
        DescriptorLoader adSlot = (DescriptorLoader) key;
        LinkedHashMap linkedHashMap2 = adIdMap;
        Checks.checkNotNull(linkedHashMap2);
        Object value = CollectionHelpers.elementAt(linkedHashMap2.values(), loadIndex);
        String str = (String) value;
        String str2 = adSlot.format;
        AppServiceLocator appServiceLocator = DebugConfigStore.prefStore;
        // The slot's format picks the ad kind; any other format loads nothing.
        if (Checks.areEqual(str2, "am1-b-")) {
            appServiceLocator.getAnalyticsTracker(activity);
            AppSettingsProvider appSettingsProvider = MainBannerAd.adSpec;
            appSettingsProvider.getMainBanner();
            AbstractMap linkedHashMap3 = adIdMap;
            Checks.checkNotNull(linkedHashMap3);
            AppUtils.logError(android.support.v4.media.c_2.o("Main Banner：size = ", linkedHashMap3.size(), ", index=", loadIndex, ", ID=")
                    .append(str).toString());
            // The chosen id is stored on the shared banner before any load, because the AdView
            // built below reads it back through helper.banner.
            appSettingsProvider.getMainBanner().adUnitId = str;
            MainBannerAd banner = appSettingsProvider.getMainBanner();
            // If the banner is not available, nothing is loaded and loadIndex is left unchanged.
            if (banner.isAvailable(activity)) {
                banner.activity = new WeakReference<>(activity);
                banner.container = viewGroup;
                boolean available = banner.isAvailable(activity);
                BannerAdHelper helper = banner.bannerHelper;
                // Three cases: an existing AdView is attached to the container at once, an
                // in-flight load is only logged, or a fresh load starts.
                if (available && helper.adView != null) {
                    // An ad is already loaded: show it right away
                    banner.logLoaded();
                    // The container is made visible before attaching, so a slot that was hidden
                    // shows the ad.
                    if (viewGroup.getVisibility() != View.VISIBLE) {
                        viewGroup.setVisibility(View.VISIBLE);
                    }
                    helper.attachTo(activity, viewGroup);
                } else if (helper.loading) {
                    banner.logLoading();
                } else {
                    banner.logStartLoad();
                    banner.touchListeners();
                    Context applicationContext = activity.getApplicationContext();
                    if (applicationContext != null) {
                        com.bumptech.glide.e_2.i(applicationContext);
                        if (!helper.loading && helper.adView == null) {
                            // Once the click limit is reached, the helper's failure path runs and
                            // no AdView is created.
                            if (helper.isClickLimitReached(applicationContext)) {
                                helper.handleLoadFailed(applicationContext);
                            } else {
                                AdView view = new AdView(activity);
                                BannerAdListener adListener = new BannerAdListener(helper, view, applicationContext);
                                try {
                                    MainBannerAd owner = (MainBannerAd) helper.banner;
                                    view.setAdUnitId(owner.adUnitId);
                                    view.setAdSize(BannerAd.getAdaptiveBannerSize(activity));
                                    AdRequest.Builder builder = new AdRequest.Builder();
                                    view.setAdListener(adListener);
                                    com.bumptech.glide.c_2 callback = helper.callback;
                                    if (callback != null) {
                                        callback.z(applicationContext);
                                    }
                                    helper.getAdName();
                                    AdsConfigurer.logMessage(applicationContext, "Main Banner load");
                                    view.loadAd(builder.build());
                                    // The loading flag is set only after loadAd returns, so a
                                    // throw anywhere above leaves it false through the catch.
                                    helper.loading = true;
                                } catch (Throwable e) {
                                    AdsConfigurer.reportError(applicationContext, e);
                                    helper.destroy(applicationContext);
                                    helper.loading = false;
                                }
                            }
                        }
                    }
                }
            }
        } else if (Checks.areEqual(str2, "am1-nb-")) {
            appServiceLocator.getAnalyticsTracker(activity);
            AppSettingsProvider appSettingsProvider2 = MainNativeBannerAd.adSpec;
            appSettingsProvider2.getMainNativeBanner();
            AbstractMap linkedHashMap4 = adIdMap;
            Checks.checkNotNull(linkedHashMap4);
            AppUtils.logError(android.support.v4.media.c_2.o("Main Native Banner：size = ", linkedHashMap4.size(), ", index=", loadIndex,
                    ", ID=").append(str).toString());
            // The native banner follows the same pattern: store the id, then hand loading and
            // showing to it.
            appSettingsProvider2.getMainNativeBanner().adUnitId = str;
            appSettingsProvider2.getMainNativeBanner().loadAndShow(activity, viewGroup);
        }
    }
}
