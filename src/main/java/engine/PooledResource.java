package engine;

/**
 * An entry handed out by a pool; the pool makes a fresh one when it has none left.
 */
public final class PooledResource {
}
