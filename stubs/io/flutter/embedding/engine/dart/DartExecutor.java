// Stand-in for the Flutter engine (not served here): takes the entrypoint and the channel messages; no Dart runs, so a message gets the empty reply Flutter gives when Dart has no handler.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import messagecodec.ByteMessageHandler;
import messagecodec.MessageChannelApi;
import messagecodec.ReplyCallback;
import messagecodec.ReplyHandler;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered handlers are stored by channel, but with no Dart side nothing ever calls them, unlike
 * in Flutter.
 */
public final class DartExecutor implements MessageChannelApi {
    private static final String TAG = "DartExecutor";

    private final Map<String, ByteMessageHandler> handlers = new HashMap<>();
    private boolean executing;

    public void executeDartEntrypoint(DartEntrypoint entrypoint, List<String> args) {
        if (executing) {
            Log.w(TAG, "Attempted to run a DartExecutor that is already running.");
            return;
        }
        executing = true;
        Log.i(TAG, "Executing Dart entrypoint: " + entrypoint + " (no Dart runs here)");
    }

    /* No background task queue: handlers run on the platform thread. */
    @Override
    public Object getBinaryMessenger() {
        // Flutter's DartExecutor returns a working messenger here, whereas this stub returns null.
        return null;
    }

    @Override
    public void send(String channel, ByteBuffer message, ReplyCallback callback) {
        Log.d(TAG, "message on " + channel + ": " + (message != null ? message.remaining() : 0) + " bytes");
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.accept(null));
        }
    }

    @Override
    public void sendError(String channel, ReplyHandler handler) {
        setMessageHandler(channel, handler, null);
    }

    @Override
    public void setMessageHandler(String channel, ByteMessageHandler handler, Object taskQueue) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public static final class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        @Override
        public String toString() {
            return "DartEntrypoint( bundle path: " + pathToBundle + ", function: " + dartEntrypointFunctionName + " )";
        }
    }
}
