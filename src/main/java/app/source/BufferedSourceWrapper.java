/*
 * Passes reads through from an upstream source while copying each chunk read into a second
 * buffered sink, and calls a listener when that copy has to be given up. The closed flag is shared
 * by read and close so that closing the sink or calling the listener happens at most once. End of
 * input closes the sink, while an I/O failure during a read or an early close calls the listener
 * instead.
 */
package app.source;

import androidx.emoji2.text.r_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rd.q_2;
import rd.w_2;
import rd.y_2;

public final class BufferedSourceWrapper implements w_2 {
    public boolean closed;
    public final rd.g_2 source;
    public final r_2 closeListener;
    public final rd.f_2 buffer;

    public BufferedSourceWrapper(rd.g_2 source, r_2 closeListener, q_2 buffer) {
        this.source = source;
        this.closeListener = closeListener;
        this.buffer = buffer;
    }

    @Override
    public final long d(rd.e_2 sink, long byteCount) {
        try {
            long result;
            try {
                result = source.d(sink, byteCount);
            } catch (Exception e) {
                // Only I/O failures call the listener; any other exception is rethrown without
                // touching closed.
                if (e instanceof IOException && !closed) {
                    closed = true;
                    closeListener.a();
                }
                throw e;
            }

            if (result == -1L) {
                if (!closed) {
                    closed = true;
                    buffer.close();
                }
                return -1L;
            } else {
                // The read appended result bytes to the sink, so they start at sink.b - result; if
                // sink.b is 120 after a read of 20, the copy starts at offset 100.
                sink.e(buffer.y(), sink.b - result, result);
                buffer.B();
                return result;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final y_2 z() {
        return source.z();
    }

    @Override
    public final void close() throws IOException {
        if (!closed) {
            boolean discarded = false;
            try {
                // If this call returns false or fails with an I/O error, closed is set and the
                // listener is called below.
                discarded = id.b_2.p(this, 100, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                // An I/O failure while discarding falls through to the abort below
                if (!(e instanceof IOException)) {
                    throw e;
                }
            }
            if (!discarded) {
                closed = true;
                closeListener.a();
            }
        }
        // The upstream is closed whether or not closed was already set.
        source.close();
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
