/*
 * Any implementing type gets the shared RepositoryHolder instance as the constant holder.
 */
package app.bridge;

public interface RepositoryProvider {
    RepositoryHolder holder = RepositoryHolder.INSTANCE;
}
