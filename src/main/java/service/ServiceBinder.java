/*
 * Serves as the one shared ServiceConnection, connection, for the keep-alive service. When the
 * service connects, deathRecipient, if set, is linked to its binder so the recipient is told when
 * that binder dies. Disconnection is only logged, and neither callback changes bound.
 */
package service;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.support.AppUtils;

/**
 * Binding to the keep-alive service: the connection, whether it is bound, and the recipient told
 * when the service's binder dies.
 */
public final class ServiceBinder implements ServiceConnection {
    public static boolean bound;
    public static Application application;
    public static IBinder.DeathRecipient deathRecipient;
    public static final ServiceBinder connection = new ServiceBinder();

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        AppUtils.logError("BinderDeathManger: connected");
        IBinder.DeathRecipient recipient = deathRecipient;
        if (recipient != null) {
            try {
                // linkToDeath throws RemoteException when the binder has already died; that is
                // logged and the connection callback returns normally.
                service.linkToDeath(recipient, 0);
            } catch (RemoteException e) {
                AppUtils.logError("linkToDeath", e);
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        AppUtils.logError("BinderDeathManger: disconnected");
    }
}
