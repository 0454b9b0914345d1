/*
 * Declares a channel host that sends raw buffers with reply callbacks, reports errors and
 * registers byte handlers by name.
 */
package messagecodec;

import java.nio.ByteBuffer;


public interface MessageChannelApi {

    Object getBinaryMessenger();

    void send(String str, ByteBuffer byteBuffer, ReplyCallback replyCallback);

    void sendError(String str, ReplyHandler replyHandler);

    void setMessageHandler(String str, ByteMessageHandler byteMessageHandler, Object appServiceLocator);
}
