/*
 * Receives a decoded message and the reply object used to answer it.
 */
package messagecodec;

public interface BasicMessageCallback {
    void handle(Object message, ReplyHandler reply);
}
