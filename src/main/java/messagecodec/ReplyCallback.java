package messagecodec;

/**
 * Receives the answer to a message sent on a channel; null when the other side sent none.
 */
public interface ReplyCallback {
    void accept(Object result);
}
