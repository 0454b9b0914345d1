package coroutines;

/**
 * A job whose current state can be read: an {@link Incomplete} while it runs, a {@link Failure}
 * when it ended with an exception, else its result.
 */
public interface JobState {
    Object getState();
}
