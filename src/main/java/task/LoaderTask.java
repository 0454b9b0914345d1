package task;

/**
 * Start-up step of a loader, run through UiActionRunnable's default kind.
 */
public final class LoaderTask {
    public final Object loader;

    public LoaderTask(Object loader) {
        this.loader = loader;
    }
}
