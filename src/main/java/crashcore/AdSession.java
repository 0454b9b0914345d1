package crashcore;

/**
 * The crash report session: when it started and where its log lines go.
 */
public final class AdSession {
    public final long startTime = System.currentTimeMillis();
    public final EventDispatcher tracker = new EventDispatcher();
}
