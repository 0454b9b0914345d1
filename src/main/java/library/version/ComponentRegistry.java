package library.version;

import hd.g0_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/** Set of entries; with mode 1 the entries keep their insertion order. */
public final class ComponentRegistry {

  public final HashSet<g0_2> state;

  public static volatile ComponentRegistry instance;

  public ComponentRegistry(int flags) {
    // Any value other than 1 gives a plain HashSet with no defined order.
    if (flags == 1) {
      this.state = new LinkedHashSet<g0_2>();
    } else {
      this.state = new HashSet<g0_2>();
    }
  }

  /** Removes an entry from the set. */
  public synchronized void unregister(g0_2 component) {
    synchronized (state) {
      this.state.remove(component);
    }
  }

  public final Set<g0_2> getEntries() {
    Set<g0_2> content;
    synchronized (state) {
      // The view is live, not a copy, so later changes to the set show through it.
      content = Collections.unmodifiableSet(this.state);
    }
    return content;
  }
}
