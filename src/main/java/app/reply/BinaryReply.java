package app.reply;

import java.nio.ByteBuffer;

import messagecodec.ActivityHost;

/**
 * The messenger's way back to the sender of a message that came in; each one is used once.
 */
public interface BinaryReply extends ActivityHost {
    void reply(ByteBuffer reply);

    @Override
    default void deliver(ByteBuffer reply) {
        reply(reply);
    }
}
