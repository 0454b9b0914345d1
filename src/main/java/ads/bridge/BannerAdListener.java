/*
 * Adapts Google Mobile Ads banner events into mediation callbacks for one of two banner adapter
 * classes, chosen by an integer type. A load result goes to the MediationAdLoadCallback: onSuccess
 * hands over the adapter, and the MediationBannerAdCallback it returns is stored on the adapter.
 * After that, each click, close, impression and open event is logged with the adapter's tag and
 * forwarded to that stored callback. Events that arrive before the callback is stored, or after a
 * failed load, are only logged.
 */
package ads.bridge;

import android.content.Context;

import app.util.log.ResourceLogger;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.meta.ads.internal.BaseCEAdBanner;
import com.meta.ads.internal.BaseCEAdapter;
import com.meta.ads.internal.BaseCEAdxBanner;

public final class BannerAdListener extends AdListener {
    /**
     * 0 selects BaseCEAdBanner. Any other value selects BaseCEAdxBanner. Every handler casts the
     * adapter to the chosen class, so a mismatch between this value and the adapter's runtime
     * class throws ClassCastException on the first event.
     */
    public final int adType;
    public final BaseCEAdapter adapter;
    public final Context context;
    /**
     * Used only for the load outcome: onSuccess in onAdLoaded or onFailure in onAdFailedToLoad.
     * Later events go through the adapter's bannerAdCallback instead.
     */
    public final MediationAdLoadCallback loadCallback;

    public BannerAdListener(BaseCEAdapter baseCEAdapter, Context context, MediationAdLoadCallback mediationAdLoadCallback, int type) {
        this.adType = type;
        this.adapter = baseCEAdapter;
        this.context = context;
        this.loadCallback = mediationAdLoadCallback;
    }

    /**
     * Logs "<tag>:onAdClicked" and forwards the click as reportAdClicked. The callback is read
     * from the adapter each time, so the handler sees whatever onAdLoaded last stored.
     */
    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClicked() {
        int type = this.adType;
        BaseCEAdapter baseCEAdapter = this.adapter;
        switch (type) {
            case 0:
                super.onAdClicked();
                ResourceLogger.getInstance().logMessage(((BaseCEAdBanner) baseCEAdapter).getTag() + ":onAdClicked");
                BaseCEAdBanner baseCEAdBanner = (BaseCEAdBanner) baseCEAdapter;
                MediationBannerAdCallback mediationBannerAdCallback = baseCEAdBanner.bannerAdCallback;
                // bannerAdCallback is null until onAdLoaded has stored the result of onSuccess, so
                // a click before that is logged but not reported.
                if (mediationBannerAdCallback != null) {
                    mediationBannerAdCallback.reportAdClicked();
                    return;
                }
                return;
            default:
                super.onAdClicked();
                ResourceLogger.getInstance().logMessage(((BaseCEAdxBanner) baseCEAdapter).getTag() + ":onAdClicked");
                BaseCEAdxBanner baseCEAdxBanner = (BaseCEAdxBanner) baseCEAdapter;
                MediationBannerAdCallback adxBannerAdCallback = baseCEAdxBanner.bannerAdCallback;
                if (adxBannerAdCallback != null) {
                    adxBannerAdCallback.reportAdClicked();
                    return;
                }
                return;
        }
    }

    /**
     * Logs "<tag>:onAdClosed" and forwards onAdClosed to the stored banner callback. When no
     * callback has been stored yet, it only logs.
     */
    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClosed() {
        int type = this.adType;
        BaseCEAdapter baseCEAdapter = this.adapter;
        switch (type) {
            case 0:
                super.onAdClosed();
                ResourceLogger.getInstance().logMessage(((BaseCEAdBanner) baseCEAdapter).getTag() + ":onAdClosed");
                BaseCEAdBanner baseCEAdBanner = (BaseCEAdBanner) baseCEAdapter;
                MediationBannerAdCallback mediationBannerAdCallback = baseCEAdBanner.bannerAdCallback;
                if (mediationBannerAdCallback != null) {
                    mediationBannerAdCallback.onAdClosed();
                    return;
                }
                return;
            default:
                super.onAdClosed();
                ResourceLogger.getInstance().logMessage(((BaseCEAdxBanner) baseCEAdapter).getTag() + ":onAdClosed");
                BaseCEAdxBanner baseCEAdxBanner = (BaseCEAdxBanner) baseCEAdapter;
                MediationBannerAdCallback adxBannerAdCallback = baseCEAdxBanner.bannerAdCallback;
                if (adxBannerAdCallback != null) {
                    adxBannerAdCallback.onAdClosed();
                    return;
                }
                return;
        }
    }

    /**
     * Does not call super. The LoadAdError must be non-null, because getMessage and getCode are
     * read first. It builds an AdError with the code unchanged, the tag as domain, no cause, and
     * the tag prefixed to the message. For example, tag "B" and message "No fill" give the message
     * "B:No fill" and the domain "B".
     */
    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        String message = loadAdError.getMessage();
        int code = loadAdError.getCode();
        int type = this.adType;
        MediationAdLoadCallback mediationAdLoadCallback = this.loadCallback;
        BaseCEAdapter baseCEAdapter = this.adapter;
        switch (type) {
            case 0:
                ResourceLogger.getInstance().logMessage(((BaseCEAdBanner) baseCEAdapter).getTag() + ":onAdFailedToLoad");
                mediationAdLoadCallback.onFailure(new AdError(code, ((BaseCEAdBanner) baseCEAdapter).getTag() + ":" + message, ((BaseCEAdBanner) baseCEAdapter).getTag(), null));
                return;
            default:
                ResourceLogger.getInstance().logMessage(((BaseCEAdxBanner) baseCEAdapter).getTag() + ":onAdFailedToLoad");
                mediationAdLoadCallback.onFailure(new AdError(code, ((BaseCEAdxBanner) baseCEAdapter).getTag() + ":" + message, ((BaseCEAdxBanner) baseCEAdapter).getTag(), null));
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdImpression() {
        int type = this.adType;
        BaseCEAdapter baseCEAdapter = this.adapter;
        switch (type) {
            case 0:
                super.onAdImpression();
                ResourceLogger.getInstance().logMessage(((BaseCEAdBanner) baseCEAdapter).getTag() + ":onAdImpression");
                BaseCEAdBanner baseCEAdBanner = (BaseCEAdBanner) baseCEAdapter;
                MediationBannerAdCallback mediationBannerAdCallback = baseCEAdBanner.bannerAdCallback;
                if (mediationBannerAdCallback != null) {
                    mediationBannerAdCallback.reportAdImpression();
                    return;
                }
                return;
            default:
                super.onAdImpression();
                ResourceLogger.getInstance().logMessage(((BaseCEAdxBanner) baseCEAdapter).getTag() + ":onAdImpression");
                BaseCEAdxBanner baseCEAdxBanner = (BaseCEAdxBanner) baseCEAdapter;
                MediationBannerAdCallback adxBannerAdCallback = baseCEAdxBanner.bannerAdCallback;
                if (adxBannerAdCallback != null) {
                    adxBannerAdCallback.reportAdImpression();
                    return;
                }
                return;
        }
    }

    /**
     * Reports success with the adapter itself as the mediation ad. It casts the returned object to
     * MediationBannerAdCallback and stores it on the adapter; every later event handler depends on
     * that stored value.
     */
    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        int type = this.adType;
        BaseCEAdapter baseCEAdapter = this.adapter;
        MediationAdLoadCallback mediationAdLoadCallback = this.loadCallback;
        switch (type) {
            case 0:
                // The field is assigned only after onSuccess returns. Any event that this listener
                // receives while onSuccess is still running therefore still finds a null callback
                // and is not forwarded.
                super.onAdLoaded();
                ResourceLogger.getInstance().logMessage(((BaseCEAdBanner) baseCEAdapter).getTag() + ":onAdLoaded");
                ((BaseCEAdBanner) baseCEAdapter).bannerAdCallback = (MediationBannerAdCallback) mediationAdLoadCallback.onSuccess((BaseCEAdBanner) baseCEAdapter);
                return;
            // Same as case 0, but for BaseCEAdxBanner and its own bannerAdCallback field.
            default:
                super.onAdLoaded();
                ResourceLogger.getInstance().logMessage(((BaseCEAdxBanner) baseCEAdapter).getTag() + ":onAdLoaded");
                ((BaseCEAdxBanner) baseCEAdapter).bannerAdCallback = (MediationBannerAdCallback) mediationAdLoadCallback.onSuccess((BaseCEAdxBanner) baseCEAdapter);
                return;
        }
    }

    /**
     * Logs "<tag>:onAdOpened" and forwards onAdOpened to the stored banner callback, if there is
     * one.
     */
    @Override // com.google.android.gms.ads.AdListener
    public final void onAdOpened() {
        int type = this.adType;
        BaseCEAdapter baseCEAdapter = this.adapter;
        switch (type) {
            case 0:
                super.onAdOpened();
                ResourceLogger.getInstance().logMessage(((BaseCEAdBanner) baseCEAdapter).getTag() + ":onAdOpened");
                BaseCEAdBanner baseCEAdBanner = (BaseCEAdBanner) baseCEAdapter;
                MediationBannerAdCallback mediationBannerAdCallback = baseCEAdBanner.bannerAdCallback;
                if (mediationBannerAdCallback != null) {
                    mediationBannerAdCallback.onAdOpened();
                    return;
                }
                return;
            default:
                super.onAdOpened();
                ResourceLogger.getInstance().logMessage(((BaseCEAdxBanner) baseCEAdapter).getTag() + ":onAdOpened");
                BaseCEAdxBanner baseCEAdxBanner = (BaseCEAdxBanner) baseCEAdapter;
                MediationBannerAdCallback adxBannerAdCallback = baseCEAdxBanner.bannerAdCallback;
                if (adxBannerAdCallback != null) {
                    adxBannerAdCallback.onAdOpened();
                    // Only the BaseCEAdxBanner branch follows onAdOpened with onAdLeftApplication.
                    // For type 0, opening reports onAdOpened alone.
                    baseCEAdxBanner.bannerAdCallback.onAdLeftApplication();
                    return;
                }
                return;
        }
    }
}
