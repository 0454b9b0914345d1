package core;

/**
 * Holds the handler that a method channel of the engine hands its calls to.
 */
public final class ServiceConnectionHolder {
    public Object handler;

    public ServiceConnectionHolder(Object handler) {
        this.handler = handler;
    }
}
