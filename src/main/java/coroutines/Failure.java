package coroutines;

/**
 * State of a job that ended with an exception.
 */
public class Failure {
    public final Throwable cause;

    public Failure(Throwable cause) {
        this.cause = cause;
    }
}
