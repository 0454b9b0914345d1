package app.floatview;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

/**
 * Screen size, in dp, that a float window was last laid out for. A change of either side (a turn
 * of the device, a window resize) runs the listener once.
 */
public final class ScreenConfig implements ComponentCallbacks {
    public int screenWidthDp;
    public int screenHeightDp;
    public Runnable listener;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.screenWidthDp == screenWidthDp && newConfig.screenHeightDp == screenHeightDp) {
            return;
        }
        screenWidthDp = newConfig.screenWidthDp;
        screenHeightDp = newConfig.screenHeightDp;
        Runnable changeListener = listener;
        if (changeListener != null) {
            changeListener.run();
        }
    }

    @Override
    public final void onLowMemory() {
    }
}
