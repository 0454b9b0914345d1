/*
 * Process-wide singleton, created lazily with double-checked locking, that owns one crash session
 * and collects reported non-fatal exceptions.
 */
package crashreport;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import crashcore.AdSession;

/**
 * The crash report of this process: its session log and the caught exceptions reported to it.
 */
public final class AnalyticsHolder {
    public static volatile AnalyticsHolder instance;

    public final AdSession session = new AdSession();
    public final List<Throwable> reportedExceptions = new ArrayList<>();

    public static AnalyticsHolder getInstance() {
        // Volatile lets this unlocked check see a fully built holder; the second check inside the
        // lock stops two threads each creating one.
        if (instance == null) {
            synchronized (AnalyticsHolder.class) {
                if (instance == null) {
                    instance = new AnalyticsHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized because ArrayList is not thread-safe; the list grows without bound.
     */
    public synchronized void reportException(Throwable throwable) {
        reportedExceptions.add(throwable);
        Log.w("CrashReport", "Non-fatal exception reported", throwable);
    }
}
