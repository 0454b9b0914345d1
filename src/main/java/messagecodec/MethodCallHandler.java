/*
 * Receives a decoded method call together with the reply object for answering it.
 */
package messagecodec;

public interface MethodCallHandler {
    void handleMethodCall(ReplyHandler result1, ReplyHandler result2);

}
