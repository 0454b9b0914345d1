/*
 * Keeps the outcome in three fields guarded by the object's lock and marks completion with a
 * one-shot latch. Each setter checks isDone under the lock, stores its outcome and counts the
 * latch down, so the first call wins and later calls return false. get waits on the latch, then
 * result turns a cancel or a failure into the matching exception.
 */
package future;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed from outside: set, setException and cancel each succeed only for the first
 * outcome.
 */
public final class ResolvableFuture implements Future {
    /**
     * Count 1: the first countDown releases every thread waiting in get.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    private Object value;
    private Throwable failure;
    private boolean cancelled;

    public synchronized boolean set(Object value) {
        if (isDone()) {
            return false;
        }
        this.value = value;
        done.countDown();
        return true;
    }

    public synchronized boolean setException(Throwable throwable) {
        if (isDone()) {
            return false;
        }
        this.failure = throwable;
        done.countDown();
        return true;
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (isDone()) {
            return false;
        }
        cancelled = true;
        done.countDown();
        return true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return done.getCount() == 0;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        return result();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // await returns false when the wait ran out before an outcome was set.
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return result();
    }

    private Object result() throws ExecutionException {
        // Cancellation is checked first. A value set as null comes back as null.
        if (cancelled) {
            throw new CancellationException();
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }
}
