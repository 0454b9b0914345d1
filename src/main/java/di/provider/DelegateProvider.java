package di.provider;

import app.session.b_2;

import di.provider.g_2;

/** {@link d8.c_2} implementation that delegates to another provider. */
public final class DelegateProvider implements d8.c_2, d8.b_2 {
  public static final b_2 DEFAULT_KEY =
      new b_2(18);
  public static final g_2 UNINITIALIZED = new g_2(1);

  public volatile d8.c_2 delegate;

  public d8.a_2 listeners;

  public DelegateProvider(b_2 key, d8.c_2 provider) {
    // The key object becomes the first entry of the listener chain.
    listeners = key;
    delegate = provider;
  }

  @Override
  public Object get() {
    return delegate.get();
  }

  public void a(d8.a_2 listener) {
    d8.c_2 local = delegate;
    // Fast path: with a delegate already set, the listener is told at once without taking the
    // lock.
    if (local != UNINITIALIZED) {
      listener.h(local);
      return;
    }

    d8.c_2 localDelegate;
    synchronized (this) {
      localDelegate = delegate;
      if (localDelegate == UNINITIALIZED) {
        // The delegate is still unset, so the listener is queued in the chain and null below means
        // there is nothing to report now.
        listeners = new l1.a_2(3, listeners, listener);
        localDelegate = null;
      }
    }

    // There is a chance that while acquiring the lock and adding the listener, that the old
    // provider changed. In this case we need to propagate the provider change to the listener
    // ourselves.
    if (localDelegate != null) {
      listener.h(localDelegate);
    }
  }
}
