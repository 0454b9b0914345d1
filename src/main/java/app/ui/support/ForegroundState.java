package app.ui.support;

import android.app.Activity;

import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;

import java.util.ArrayList;

/**
 * The app's live activities, oldest first, and whether the app has gone to the background.
 * ActivityLifecycleDispatcher keeps it up to date.
 */
public final class ForegroundState {
    public static final AppServiceLocator locator = new AppServiceLocator();
    public static volatile ForegroundState instance;

    public final ArrayList<Activity> activities = new ArrayList<>();
    public int startedCount;
    public boolean isBackground;
    public boolean pendingBackground;

    /**
     * True while at least count MainActivity instances are alive, so that destroying one of them
     * must leave what they share in place.
     */
    public final boolean isActive(int count) {
        int mainCount = 0;
        for (Activity activity : activities) {
            if (activity instanceof MainActivity) {
                mainCount++;
            }
        }
        return mainCount >= count;
    }
}
