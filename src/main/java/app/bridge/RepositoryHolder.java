/*
 * Holds a static, mutable RepositoryProvider reference together with a singleton and a lazy value
 * created by AppStartAction.initStep6 on first access.
 */
package app.bridge;

import app.files.SynchronizedLazy;
import app.collections.Checks;

public final class RepositoryHolder {
    public static RepositoryProvider repository;
    public static final RepositoryHolder INSTANCE = new RepositoryHolder();
    public static final SynchronizedLazy holder = Checks.lazy(AppStartAction.initStep6);
}
