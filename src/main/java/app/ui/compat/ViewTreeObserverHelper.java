package app.ui.compat;

import android.view.ViewTreeObserver;

/**
 * Removes a global-layout listener while the observer is still alive.
 */
public final class ViewTreeObserverHelper {

    public static void removeListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(listener);
        }
    }
}
