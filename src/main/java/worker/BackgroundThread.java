package worker;

import kotlin.jvm.functions.Function0;

/**
 * Runs one task off the main thread.
 */
public final class BackgroundThread extends Thread {
    public final Function0 task;

    public BackgroundThread(Function0 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.invoke();
    }
}
