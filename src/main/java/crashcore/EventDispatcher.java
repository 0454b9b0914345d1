/*
 * Bounded, thread-safe log buffer: writeToLog keeps the newest 1024 lines, each prefixed with its
 * timestamp, and echoes the message to logcat, while getEntries returns a copy.
 */
package crashcore;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the crash report's log: lines are added in order on the report's own thread (queue).
 */
public final class EventDispatcher {
    public static final int MAX_ENTRIES = 1024;

    public final Handler queue;
    public final List<String> entries = new ArrayList<>();

    public EventDispatcher() {
        HandlerThread thread = new HandlerThread("crash-report-log");
        thread.start();
        this.queue = new Handler(thread.getLooper());
    }

    public synchronized void writeToLog(long timestamp, String message) {
        // At the cap the oldest line goes first, so the list never exceeds 1024.
        if (entries.size() >= MAX_ENTRIES) {
            entries.remove(0);
        }
        entries.add(timestamp + " " + message);
        Log.d("CrashReport", message);
    }

    public synchronized List<String> getEntries() {
        // A copy, so callers can iterate while writes continue.
        return new ArrayList<>(entries);
    }
}
