/*
 * Holds a static, mutable ServiceProvider reference together with a singleton and a lazy value
 * created by AppStartAction.initStep5 on first access.
 */
package app.bridge;

import app.files.SynchronizedLazy;
import app.collections.Checks;

public final class ServiceHolder {
    public static ServiceProvider service;
    public static final ServiceHolder INSTANCE = new ServiceHolder();
    public static final SynchronizedLazy holder = Checks.lazy(AppStartAction.initStep5);
}
