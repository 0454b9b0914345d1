package settings;

import android.app.Activity;

/**
 * Counts the shows of the language screen's card ad and keeps the time of the last one.
 */
public final class AdShowLimiter {
    public static volatile AdShowLimiter instance;

    public int showCount;
    public long lastShowTime;

    public void onShow(Activity activity) {
        showCount++;
        lastShowTime = System.currentTimeMillis();
    }
}
