// Stand-in for Google Play services Tasks (not served here): makes tasks.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Tasks {
    private Tasks() {
    }

    /* A task that runs the callable on the executor. */
    public static <TResult> Task<TResult> c(Callable<TResult> callable, Executor executor) {
        Task<TResult> task = new Task<>();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    /* A task already completed with the result. */
    public static <TResult> Task<TResult> e(TResult result) {
        Task<TResult> task = new Task<>();
        task.setResult(result);
        return task;
    }
}
