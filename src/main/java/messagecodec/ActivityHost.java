package messagecodec;

import java.nio.ByteBuffer;

/**
 * Takes the encoded answer to a message that came in on a channel; null answers with nothing.
 */
public interface ActivityHost {
    void deliver(ByteBuffer reply);
}
