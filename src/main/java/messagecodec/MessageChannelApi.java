package messagecodec;

import java.nio.ByteBuffer;

import app.ui.support.AppServiceLocator;

public interface MessageChannelApi {

    AppServiceLocator getBinaryMessenger();

    void send(String str, ByteBuffer byteBuffer, ReplyCallback replyCallback);

    void sendError(String str, ReplyHandler replyHandler);

    void setMessageHandler(String str, ByteMessageHandler byteMessageHandler, AppServiceLocator appServiceLocator);
}
