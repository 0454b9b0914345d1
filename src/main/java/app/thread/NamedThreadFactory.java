package app.thread;

import java.util.concurrent.ThreadFactory;

/**
 * A thread factory that creates threads with a given name.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;
    public final boolean daemon;

    /**
     * Initializes a new factory.
     *
     * @param threadName The name of the thread.
     * @param daemon     Whether created threads are daemon threads.
     */
    public NamedThreadFactory(String threadName, boolean daemon) {
        this.threadName = threadName;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable r) {
        // Every thread from one factory gets the same name. Daemon threads do not keep the JVM
        // running.
        Thread thread = new Thread(r, threadName);
        thread.setDaemon(daemon);
        return thread;
    }

}
