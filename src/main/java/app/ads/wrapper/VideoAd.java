/*
 * Rewarded ad holder that keeps a given url and reports the fixed name "Video Ad".
 */
package app.ads.wrapper;

import android.content.Context;

import ads.admob.RewardedAdHolder;

public final class VideoAd extends RewardedAdHolder {
    public final String label;
    public final String url;

    public VideoAd(String str) {
        this.url = str;
        this.label = "Video Ad";
    }

    @Override
    public final String getAdName() {
        return this.label;
    }

    @Override
    public final String getConfigKey(Context context) {
        // Throwing null raises a NullPointerException for any caller.
        throw null;
    }
}
