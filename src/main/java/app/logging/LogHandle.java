package app.logging;

/**
 * Hooks the host app may hand to the ad code: a log line, an error, and a paid event as a bundle
 * and as JSON. Each stays null until one is set.
 */
public final class LogHandle {
    public final int kind;
    public Object logCallback;
    public Object errorCallback;
    public Object paidEventCallback;
    public Object paidEventJsonCallback;
    // The hook the splash screen hands over: the crash report writer's callback.
    public Object callback;

    public LogHandle(int kind) {
        this.kind = kind;
    }
}
