package app.lifecycle3;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Session state the measurement service keeps between events: when the last session was active,
 * its id, whether the next event starts a new one, and the feature rollouts to report with it. A
 * session expires after 30 minutes without activity.
 */
public final class PersistedState {
    public static final long SESSION_TIMEOUT_MILLIS = 1800000L;

    public final AtomicBoolean startNewSession = new AtomicBoolean(false);
    public final AtomicLong sessionTimestamp = new AtomicLong(0L);
    public final AtomicLong sessionId = new AtomicLong(0L);
    public final AtomicReference<String> featureRollouts = new AtomicReference<>("");

    public boolean isSessionExpired(long now) {
        return now - sessionTimestamp.get() > SESSION_TIMEOUT_MILLIS;
    }
}
