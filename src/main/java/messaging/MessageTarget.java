package messaging;

/**
 * Receives a message by its code and payload.
 */
public interface MessageTarget {
    void handleMessage(int what, Object obj);
}
