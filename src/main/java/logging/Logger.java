package logging;

/**
 * Writes the app's log lines and caught exceptions to its crash report.
 */
public interface Logger {
    void logMessage(String message);

    void logException(Throwable throwable);
}
