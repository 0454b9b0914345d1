/*
 * Holds one loaded interstitial, which release empties.
 */
package ads.admob;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class InterstitialHolder extends BaseAd {
    public InterstitialAd interstitialAd;

    public final void release() {
        try {
            InterstitialAd interstitialAd = this.interstitialAd;
            if (interstitialAd != null) {
                // The content callback is detached first, so later events stop reaching it. Any
                // failure is printed rather than thrown.
                interstitialAd.setFullScreenContentCallback(null);
            }
            this.interstitialAd = null;
            this.loading = false;
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
