/*
 * Passes background state changes to each registered EqDataManager. Under the shared lock it walks
 * a copy of the instances and skips managers whose background listeners are disabled. For the rest
 * it logs and visits each listener, calling onForeground on its owner's foreground observer only
 * when the app comes to the foreground.
 */
package app.util;

import android.util.Log;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import monitor.ForegroundObserver;

public final class FirebaseBackgroundListener implements BackgroundDetector.BackgroundStateChangeListener{
    public static final AtomicReference<FirebaseBackgroundListener> instanceRef = new AtomicReference();

    @Override
    public final void onBackgroundStateChanged(boolean background) {
        synchronized (EqDataManager.lock) {
            Iterator it = new ArrayList(EqDataManager.instances.values()).iterator();
            while (it.hasNext()) {
                EqDataManager eqDataManager = (EqDataManager) it.next();
                if (eqDataManager.backgroundListenersEnabled.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    Iterator<BackgroundStateListener> it2 = eqDataManager.backgroundStateListeners.iterator();
                    while (it2.hasNext()) {
                        EqDataManager owner = it2.next().owner;
                        // A change to background visits the listeners without calling anything on
                        // them.
                        if (!background) {
                            ((ForegroundObserver) owner.foregroundObserver.get()).onForeground();
                        }
                    }
                }
            }
        }
    }

}
