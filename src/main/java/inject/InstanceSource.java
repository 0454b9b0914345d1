package inject;

/**
 * Hands out an instance of what it provides.
 */
public interface InstanceSource {
    Object get();
}
