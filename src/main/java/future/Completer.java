package future;

/**
 * Completes a future from a callback; the references are dropped once an outcome was set.
 */
public final class Completer {
    public Object tag;
    public SafeFuture future;
    public ResolvableFuture cancellationFuture = new ResolvableFuture();
    public boolean attemptedSetting;
}
