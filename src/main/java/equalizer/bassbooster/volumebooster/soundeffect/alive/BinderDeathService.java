/*
 * Bound service that returns the one ServiceBinder it created to every client; onUnbind and
 * stopService only defer to the framework.
 */
package equalizer.bassbooster.volumebooster.soundeffect.alive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.navigation.ServiceBinder;

public final class BinderDeathService extends Service {

    public final ServiceBinder binder = new ServiceBinder(this);

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
