/*
 * Accepts a raw message buffer and the reply object that answers it.
 */
package messagecodec;

import java.nio.ByteBuffer;

import app.reply.BinaryReply;

public interface ByteMessageHandler {

    void handleMessage(ByteBuffer byteBuffer, BinaryReply binaryReply);
}
