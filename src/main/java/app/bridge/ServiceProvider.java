/*
 * Interface with no methods; its only member is a constant pointing to the ServiceHolder
 * singleton.
 */
package app.bridge;

public interface ServiceProvider {
    ServiceHolder holder = ServiceHolder.INSTANCE;
}
