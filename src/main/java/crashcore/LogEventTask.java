package crashcore;

/**
 * Adds one line, with its time since the session start, to the crash report's log.
 */
public final class LogEventTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final long timestamp;
    public final String message;

    public LogEventTask(EventDispatcher dispatcher, long timestamp, String message) {
        this.dispatcher = dispatcher;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        dispatcher.writeToLog(timestamp, message);
    }
}
