package crashcore;

/**
 * Holds a connection that a channel call waits for.
 */
public final class ServiceConnectionHolder {
    public Object connection;
}
