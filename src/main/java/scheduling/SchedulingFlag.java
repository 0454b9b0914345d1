package scheduling;

/**
 * Conditions an upload job waits for.
 */
public enum SchedulingFlag {
    DEVICE_IDLE
}
