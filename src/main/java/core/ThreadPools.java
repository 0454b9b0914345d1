package core;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Waits for a task, even on the main thread, for at most four seconds.
 */
public final class ThreadPools {
    public static final long TIMEOUT_SECONDS = 4L;

    public static void await(Task<?> task) throws InterruptedException, TimeoutException {
        CountDownLatch latch = new CountDownLatch(1);
        // The listeners run on the thread that completes the task, as the main thread may be the one waiting.
        task.addOnSuccessListener(Runnable::run, result -> latch.countDown());
        task.addOnFailureListener(Runnable::run, e -> latch.countDown());
        if (!latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
            throw new TimeoutException();
        }
    }
}
