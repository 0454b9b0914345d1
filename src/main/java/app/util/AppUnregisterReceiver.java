/*
 * On its first broadcast, initializes the components of every registered EqDataManager while
 * holding the shared EqDataManager lock, then unregisters itself through the context it was built
 * with.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

public final class AppUnregisterReceiver extends BroadcastReceiver {
    public static final AtomicReference<AppUnregisterReceiver> receiverRef = new AtomicReference();
    public final Context appContext;

    public AppUnregisterReceiver(Context context) {
        this.appContext = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized (EqDataManager.lock) {
            for (EqDataManager eqDataManager : EqDataManager.instances.values()) {
                eqDataManager.initializeComponents();
            }
        }
        // Unregistering after the loop means each registration handles only one broadcast.
        appContext.unregisterReceiver(this);
    }
}
