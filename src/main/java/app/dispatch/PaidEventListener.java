package app.dispatch;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.c_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.admob.BaseAd;
import ads.admob.StarRatingNativeAdHolder;
import app.ads.setup.AdsConfigurer;
import app.config.PlayerPreferences;
import app.floatwindow.FloatWindowManager;
import app.playerdialog.AppInfo;
import app.playerdialog.ListItemCallback;

/**
 * One listener for several roles; kind tells which: 6 banner, 7 interstitial, 12 app open and 13
 * rewarded paid events, 9 the star-rating native ad (its load and then its paid events), 14 the
 * float window's screen-size change, 15 the player picked in the music controller's chooser.
 */
public final class PaidEventListener implements OnPaidEventListener, NativeAd.OnNativeAdLoadedListener, ListItemCallback, Runnable {
    public final int kind;
    public final Object owner;
    public final Object context;
    public final Object target;

    public PaidEventListener(Object owner, Object context, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.target = target;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        Context context = (Context) this.context;
        BaseAd ad = (BaseAd) this.owner;
        switch (kind) {
            case 6:
                ad.logPaidEvent(context, adValue, ((AdView) target).getAdUnitId(), "", "BANNER");
                return;
            case 7:
                ad.logPaidEvent(context, adValue, ((InterstitialAd) target).getAdUnitId(), "", "INTERSTITIAL");
                return;
            case 9:
                ad.logPaidEvent(context, adValue, ad.getConfigKey(context), "", "NATIVE");
                return;
            case 12:
                ad.logPaidEvent(context, adValue, ((AppOpenAd) target).getAdUnitId(), "", "APP_OPEN");
                return;
            case 13:
                ad.logPaidEvent(context, adValue, ((RewardedAd) target).getAdUnitId(), "", "REWARDED");
                return;
            default:
                return;
        }
    }

    /**
     * The loaded ad is kept by the holder, which may then show it; its paid events come back here.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        StarRatingNativeAdHolder holder = (StarRatingNativeAdHolder) this.owner;
        Context context = (Context) this.context;
        holder.nativeAd = nativeAd;
        holder.loading = false;
        c_2 callback = holder.callback;
        if (callback != null) {
            callback.x(context);
        }
        AdsConfigurer.logMessage(context, holder.getAdName() + " onNativeAdLoaded");
        nativeAd.setOnPaidEventListener(this);
    }

    /**
     * The chosen player is stored, then the control that opened the chooser is clicked again, so
     * its action now runs with that player.
     */
    @Override
    public final void onAppSelected(AppInfo appInfo) {
        Context context = (Context) this.owner;
        String packageName = appInfo.packageName;
        PlayerPreferences.preferenceManager.getAdsPrefs(context).setUserId(packageName == null ? "" : packageName);
        ((View) this.target).performClick();
    }

    /* The screen size changed: the float window of the package is sized again. */
    @Override
    public final void run() {
        ((FloatWindowManager) this.context).refreshWindowSize((Context) this.target, (String) this.owner);
    }
}
