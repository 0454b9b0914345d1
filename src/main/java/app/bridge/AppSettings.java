/*
 * Exposes a process-wide ResultChannel that AppStartAction.initStep4 creates lazily on the first
 * getSettings call.
 */
package app.bridge;

import app.files.SynchronizedLazy;
import app.collections.Checks;
import messagecodec.ResultChannel;

public final class AppSettings {
    public static final AppSettings INSTANCE = new AppSettings();
    public static final SynchronizedLazy settingsHolder = Checks.lazy(AppStartAction.initStep4);

    public static ResultChannel getSettings() {
        // The lazy holder returns an untyped value, so it is cast here on every call.
        return (ResultChannel)settingsHolder.getValue();
    }
}
