/*
 * Returns the stream's own buffer without copying; only its first size() bytes are written data.
 */
package messagecodec;

import java.io.ByteArrayOutputStream;

public final class ExposedByteStream extends ByteArrayOutputStream {
    public ExposedByteStream() {
    }

    public final byte[] getBytes() {
        return this.buf;
    }
}
