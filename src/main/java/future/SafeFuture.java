package future;

/**
 * The future a {@link Completer} hands out; delegate holds its outcome.
 */
public final class SafeFuture {
    public final ResolvableFuture delegate = new ResolvableFuture();
}
