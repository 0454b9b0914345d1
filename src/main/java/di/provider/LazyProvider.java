package di.provider;

/**
 * A {@link d8.c_2} implementation that provides double-checked, thread-safe, memoized access to a
 * lazily-computed value.
 */
public final class LazyProvider implements d8.c_2 {
  /**
   * A sentinel object rather than null, so a factory that returns null is still cached and never
   * called again.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Object value = UNINITIALIZED;
  public volatile d8.c_2 factory;

  public LazyProvider(d8.c_2 factory) {
    this.factory = factory;
  }

  @Override
  public Object get() {
    Object result = value;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = value;
        // Re-read under the lock, since another thread may have filled the value while this one
        // waited.
        if (result == UNINITIALIZED) {
          result = factory.get();
          value = result;
          // Clear the reference to the factory so it can be GCed
          factory = null;
        }
      }
    }
    return result;
  }
}
