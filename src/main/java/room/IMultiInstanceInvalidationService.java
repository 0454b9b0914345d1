package room;

import android.os.IInterface;

/**
 * Binder interface of the service that tells the processes sharing a database which tables changed.
 */
public interface IMultiInstanceInvalidationService extends IInterface {
    String DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationService";
}
