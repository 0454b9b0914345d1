/*
 * Completes a TaskCompletionSource from a callback that carries an optional exception. A non-null
 * exception goes to taskSource.b. Otherwise, when awaitWorker is set, a new thread runs
 * TaskRunnable with the worker and a one-count latch, and the calling thread blocks for up to two
 * seconds on that latch. The result then goes to taskSource.c whether or not the latch reached
 * zero.
 */
package app.tasks;

import app.common.TaskResult;

import app.handler.TaskRunnable;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TaskResultWaiter {
    public final SyncWorker worker;
    public final TaskCompletionSource taskSource;
    public final boolean awaitWorker;
    public final TaskResult result;

    public TaskResultWaiter(SyncWorker worker, TaskCompletionSource taskSource, boolean awaitWorker, TaskResult result) {
        this.worker = worker;
        this.taskSource = taskSource;
        this.awaitWorker = awaitWorker;
        this.result = result;
    }

    public final void onResult(Exception exc) {
        SyncWorker worker = this.worker;
        TaskCompletionSource taskCompletionSource = taskSource;
        if (exc != null) {
            taskCompletionSource.b(exc);
        } else {
            if (awaitWorker) {
                CountDownLatch countDownLatch = new CountDownLatch(1);
                new Thread(new TaskRunnable(14, worker, countDownLatch)).start();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // Waits up to two seconds for the worker, keeping any interrupt for the caller.
                boolean interrupted = false;
                try {
                    long remainingNanos = timeUnit.toNanos(2L);
                    long deadline = System.nanoTime() + remainingNanos;
                    while (true) {
                        try {
                            countDownLatch.await(remainingNanos, TimeUnit.NANOSECONDS);
                            break;
                        } catch (InterruptedException e) {
                            interrupted = true;
                            // Example: if interrupted after 0.5 s, the remaining time becomes
                            // about 1.5 s and the wait resumes for that long; once the deadline
                            // has passed, the remaining value is zero or negative and await
                            // returns at once.
                            remainingNanos = deadline - System.nanoTime();
                        }
                    }
                } finally {
                    if (interrupted) {
                        // Restoring the flag lets code after onResult see the interrupt that the
                        // wait absorbed.
                        Thread.currentThread().interrupt();
                    }
                }
            }
            taskCompletionSource.c(result);
        }
    }
}
