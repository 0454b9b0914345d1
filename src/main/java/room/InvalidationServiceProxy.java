package room;

import android.os.IBinder;

/**
 * Proxy to an invalidation service in another process; remote is its binder.
 */
public final class InvalidationServiceProxy implements IMultiInstanceInvalidationService {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
