/*
 * Builds an adaptive banner size from the screen in dp and manages one banner view held in adView.
 * getAdaptiveBannerSize is static and needs no instance state. destroy and attachTo share adView
 * with the inherited loading flag and callback: attachTo acts only once adView has been set, and
 * destroy clears it again. Failures in either instance method are reported through AdsConfigurer
 * rather than thrown.
 */
package ads.admob;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.internal.util.client.zzf;
import com.google.android.gms.internal.ads.zzfru;

import app.ads.setup.AdsConfigurer;
import com.bumptech.glide.c_2;

public abstract class BannerAd extends BaseAd {
    public AdView adView;

    public static AdSize getAdaptiveBannerSize(Activity activity) {
        Context applicationContext = activity.getApplicationContext();
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Width in dp, truncated: 1080 px at density 2.75 gives 392.
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        AdSize presetSize = AdSize.i;
        zzfru clientHandler = zzf.b;
        Resources resources;
        DisplayMetrics screenMetrics;
        int screenHeight;
        // Screen height in dp is read from the application context's resources. If the context,
        // resources, metrics or configuration is missing, it falls back to -1.
        if (applicationContext != null && (resources = (applicationContext.getApplicationContext() != null
                ? applicationContext.getApplicationContext() : applicationContext).getResources()) != null
                && (screenMetrics = resources.getDisplayMetrics()) != null && resources.getConfiguration() != null) {
            screenHeight = Math.round(screenMetrics.heightPixels / screenMetrics.density);
        } else {
            screenHeight = -1;
        }
        AdSize adSize;
        if (screenHeight == -1) {
            adSize = AdSize.k;
        } else {
            // Height stays between 50dp and the smaller of 90dp and 15% of the screen height.
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15f));
            // The width picks the step. For 392 dp, 392 is at most 432, so round(392/320*50) = 61;
            // the cap is min(90, round(851*0.15) = 128) = 90, giving 392x61. An 800 dp width gives
            // 99, which is capped to 90.
            int height = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0f * 90.0f)
                    : adWidth > 632 ? 81
                    : adWidth > 526 ? Math.round(adWidth / 468.0f * 60.0f)
                    : adWidth > 432 ? 68 : Math.round(adWidth / 320.0f * 50.0f), maxHeight), 50);
            adSize = new AdSize(adWidth, height);
        }
        adSize.d = true;
        // Logs the size twice, once through the context-taking methods and once through the
        // fields.
        AdsConfigurer.logMessage(applicationContext, adSize.b(applicationContext) + " # " + adSize.a(applicationContext));
        AdsConfigurer.logMessage(applicationContext, adSize.a + " # " + adSize.b);
        return adSize;
    }

    /**
     * loading is cleared before the view is touched, so it is false on both paths. Dropping the
     * reference afterwards makes attachTo do nothing until a new view is stored.
     */
    public final void destroy(Context context) {
        try {
            this.loading = false;
            AdView adView = this.adView;
            if (adView != null) {
                adView.a();
            }
            this.adView = null;
            getAdName();
            AdsConfigurer.logMessage(context, "Main Banner:destroy");
        } catch (Exception e) {
            this.loading = false;
            AdsConfigurer.reportError(context, e);
        }
    }

    public final void attachTo(Context context, ViewGroup viewGroup) {
        try {
            AdView adView = this.adView;
            if (adView != null) {
                // A view can have only one parent, so the ad is detached first. removeAllViews
                // clears every child of the old parent, not only the ad.
                ViewGroup oldParent = (ViewGroup) adView.getParent();
                if (oldParent != null) {
                    oldParent.removeAllViews();
                }
                viewGroup.removeAllViews();
                viewGroup.addView(adView);
                c_2 callback = this.callback;
                if (callback != null) {
                    // y(true) follows a successful attach, while the catch path destroys the
                    // banner and calls y(false). When adView is null, neither is called.
                    callback.y(true);
                }
            }
        } catch (Exception e) {
            AdsConfigurer.reportError(context, e);
            destroy(context);
            c_2 callback = this.callback;
            if (callback != null) {
                callback.y(false);
            }
        }
    }
}
