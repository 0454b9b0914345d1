/*
 * Binder that holds its Service only through a weak reference, so the binder does not keep the
 * service alive.
 */
package app.navigation;

import android.app.Service;
import android.os.Binder;

import java.lang.ref.WeakReference;

/** 服务绑定器 */
public final class ServiceBinder extends Binder {
    
    public final WeakReference serviceRef;
    
    public ServiceBinder(Service service) {
        this.serviceRef = new WeakReference(service);
    }
}
