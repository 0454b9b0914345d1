/*
 * A callable that writes one fatal exception, with its timestamp and the name of its thread, to
 * the Android error log under the FirebaseCrashlytics tag.
 */
package core;

import android.util.Log;

import java.util.concurrent.Callable;

import settings.SettingsSource;

/**
 * Records one uncaught exception with the time it happened and the thread it came from.
 */
public final class CrashReportTask implements Callable<Void> {
    public final CrashController controller;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;
    public final SettingsSource settings;

    public CrashReportTask(CrashController controller, long timestamp, Throwable throwable, Thread thread, SettingsSource settings) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Passing the throwable as the last argument makes Log print its stack trace; the
        // timestamp is printed raw, in whatever unit the caller gave.
        Log.e("FirebaseCrashlytics", "Fatal exception at " + timestamp + " on thread " + thread.getName(), throwable);
        // A Void callable can only return null.
        return null;
    }
}
