package fetch;

/**
 * Minimum fetch intervals of the remote config in seconds: while debugging, and normally.
 */
public final class FetchPolicy {
    public static final int[] intervals = {5, 3600};
}
