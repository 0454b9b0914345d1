/*
 * Keeps one registry per process, built lazily from the application context, with receiver maps
 * and a pending-broadcast list; construction also creates a ComponentHandler on the main looper.
 */
package broadcast.registry;

import android.content.Context;

import app.handler.ComponentHandler;

import java.util.ArrayList;
import java.util.HashMap;

public final class LocalBroadcastRegistry {
    public static final Object lock = new Object();
    public static LocalBroadcastRegistry instance;
    public final Context context;
    public final HashMap receivers = new HashMap();
    public final HashMap receiversByAction = new HashMap();
    public final ArrayList pendingBroadcasts = new ArrayList();

    public LocalBroadcastRegistry(Context context) {
        this.context = context;
        new ComponentHandler(this, context.getMainLooper(), 1);
    }

    public static LocalBroadcastRegistry getInstance(Context context) {
        LocalBroadcastRegistry localBroadcastManager;
        // The lock makes the null check and the creation atomic, so concurrent first callers share
        // one instance; storing the application context avoids holding on to an Activity.
        synchronized (lock) {
            if (instance == null) {
                instance = new LocalBroadcastRegistry(context.getApplicationContext());
            }
            localBroadcastManager = instance;
        }
        return localBroadcastManager;
    }
}
