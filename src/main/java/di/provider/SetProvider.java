package di.provider;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lazy, thread-safe provider for a {@link Set} filled with the values of a set of pending
 * providers.
 */
public final class SetProvider implements d8.c_2 {
  public volatile Set<d8.c_2> pendingProviders;

  public volatile Set values;

  /**
   * Adds the value of every pending provider to the values and drops the pending providers.
   *
   * <p>This will only be called the first time the Set is read.
   */
  public synchronized void drainPending() {
    for (d8.c_2 provider : pendingProviders) {
      values.add(provider.get());
    }
    pendingProviders = null;
  }

  @Override
  public Object get() {
    Set values = this.values;
    // Each call wraps the same live set in a new read-only view, so callers cannot add to it.
    if (values != null) return Collections.unmodifiableSet(values);
    synchronized (this) {
      values = this.values;
      if (values != null) return Collections.unmodifiableSet(values);
      // ConcurrentHashMap rejects null keys, so a pending provider that returns null makes
      // drainPending throw NullPointerException.
      values = Collections.newSetFromMap(new ConcurrentHashMap<>());
      this.values = values;
      // Runs only on the first get, because values is non-null from then on.
      drainPending();
    }
    return Collections.unmodifiableSet(values);
  }
}
