/*
 * Converts strings to and from UTF-8 bytes in ByteBuffers for channel messages; null passes
 * through unchanged both ways.
 */
package messagecodec;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * The channels' string codec: text travels as UTF-8 bytes; null stays null.
 */
public final class TextCodec {
    public static final TextCodec INSTANCE = new TextCodec();

    public static ByteBuffer encode(String text) {
        if (text == null) {
            return null;
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // A direct buffer of exactly the byte count is rewound after filling, so readers start at
        // position 0.
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        buffer.rewind();
        return buffer;
    }

    public static String decode(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        // Reading from a duplicate leaves the caller's buffer position unchanged.
        ByteBuffer view = buffer.duplicate();
        byte[] bytes = new byte[view.remaining()];
        view.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
