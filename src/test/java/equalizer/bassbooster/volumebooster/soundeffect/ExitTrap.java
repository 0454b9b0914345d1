package equalizer.bassbooster.volumebooster.soundeffect;

import java.security.Permission;

/**
 * While open, System.exit throws {@link ExitCalled} instead of ending the JVM, so that the host (the launcher, a
 * test) sees where the app ends its own process, as its signature check does on this host.
 */
public final class ExitTrap implements AutoCloseable {
    public static final class ExitCalled extends SecurityException {
        public final int status;

        ExitCalled(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    private final SecurityManager previous = System.getSecurityManager();

    @SuppressWarnings("removal")
    public ExitTrap() {
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkPermission(Permission perm, Object context) { }
            @Override public void checkExit(int status) { throw new ExitCalled(status); }
        });
    }

    /** The exit call in t's cause chain, or null. */
    public static ExitCalled find(Throwable t) {
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c instanceof ExitCalled) return (ExitCalled) c;
        }
        return null;
    }

    @Override
    @SuppressWarnings("removal")
    public void close() {
        System.setSecurityManager(previous);
    }
}
