package messagecodec;

/**
 * Answers a message that came in on a channel with a result, which is then encoded and sent back.
 */
public interface BinaryMessageHandler {
    void onResult(Object result);
}
