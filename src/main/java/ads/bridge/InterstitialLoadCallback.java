/*
 * Receives the load result for a BaseCEAdInterstitial and turns it into a mediation success or
 * failure. On success it attaches a type-0 FullScreenAdCallback, so later show events reach the
 * interstitial callback stored here.
 */
package ads.bridge;

import android.content.Context;

import app.util.log.ResourceLogger;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.meta.ads.internal.BaseCEAdInterstitial;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MediationAdLoadCallback callback;
    public final Context context;
    public final BaseCEAdInterstitial interstitial;

    public InterstitialLoadCallback(BaseCEAdInterstitial baseCEAdInterstitial, Context context, MediationAdLoadCallback mediationAdLoadCallback) {
        this.interstitial = baseCEAdInterstitial;
        this.context = context;
        this.callback = mediationAdLoadCallback;
    }

    /**
     * The tag is prefixed to the message and used as the domain; the code is passed through. For
     * example, tag "I" and message "No fill" give "I:No fill".
     */
    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ResourceLogger.getInstance().logMessage(this.interstitial.getTag() + ":onAdFailedToLoad");
        this.callback.onFailure(new AdError(loadAdError.getCode(), this.interstitial.getTag() + ":" + loadAdError.getMessage(), this.interstitial.getTag(), null));
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        ResourceLogger.getInstance().logMessage(this.interstitial.getTag() + ":onAdLoaded");
        BaseCEAdInterstitial baseCEAdInterstitial = this.interstitial;
        baseCEAdInterstitial.interstitialAd = interstitialAd;
        // The content callback is attached before onSuccess. interstitialAdCallback is assigned
        // only after onSuccess returns, and until then FullScreenAdCallback only logs events.
        interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 0));
        baseCEAdInterstitial.interstitialAdCallback = (MediationInterstitialAdCallback) this.callback.onSuccess(baseCEAdInterstitial);
    }
}
