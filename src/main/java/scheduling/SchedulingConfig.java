package scheduling;

import java.util.Map;
import java.util.Set;

import timing.TimeSource;

/**
 * Upload scheduling per delivery priority: how long to wait, the longest wait allowed, and the
 * conditions to wait for.
 */
public final class SchedulingConfig {
    public final TimeSource clock;
    public final Map values;

    public SchedulingConfig(TimeSource clock, Map values) {
        this.clock = clock;
        this.values = values;
    }

    public static final class Value {
        public final long delta;
        public final long maxAllowedDelay;
        public final Set<SchedulingFlag> flags;

        public Value(long delta, long maxAllowedDelay, Set<SchedulingFlag> flags) {
            this.delta = delta;
            this.maxAllowedDelay = maxAllowedDelay;
            this.flags = flags;
        }
    }
}
