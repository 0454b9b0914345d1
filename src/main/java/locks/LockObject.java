package locks;

/**
 * Object whose monitor guards a shared section.
 */
public final class LockObject {
}
