package services;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs at process exit: shuts the executor down, waits up to two time units for queued work,
 * then stops what is left.
 */
public final class ShutdownHook implements Runnable {
    public final String name;
    public final ExecutorService service;
    public final TimeUnit timeUnit;

    public ShutdownHook(String name, ExecutorService service, TimeUnit timeUnit) {
        this.name = name;
        this.service = service;
        this.timeUnit = timeUnit;
    }

    @Override
    public final void run() {
        try {
            service.shutdown();
            if (!service.awaitTermination(2L, timeUnit)) {
                service.shutdownNow();
            }
        } catch (InterruptedException e) {
            service.shutdownNow();
        }
    }
}
