/*
 * Computes a value on its first request and caches it, with FileUriResolver.INSTANCE as the
 * not-yet-computed marker. Double-checked locking on the instance itself keeps concurrent callers
 * from running the initializer more than once.
 */
package app.files;

import app.collections.Checks;
import kotlin.jvm.functions.Function0;

import java.io.Serializable;

public final class SynchronizedLazy implements Lazy, Serializable {
    public Function0 initializer;
    public volatile Object cachedValue;
    public final Object lock;

    public SynchronizedLazy(Function0 initializer) {
        super();
        Checks.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.cachedValue = FileUriResolver.INSTANCE;
        this.lock = this;
    }

    @Override
    public final Object getValue() {
        Object current = this.cachedValue;
        FileUriResolver uninitialized = FileUriResolver.INSTANCE;

        Object result;
        // On the fast path, the volatile read already sees a computed value, so the lock is
        // skipped.
        if (current != uninitialized) {
            result = current;
        } else {
            Object lockObject = this.lock;
            Object value;
            synchronized (lockObject) {
                value = this.cachedValue;
                // The value is rechecked under the lock because another thread may have finished
                // initialization while this one waited. If the initializer throws, the marker
                // stays in place and the next call retries.
                if (value == uninitialized) {
                    Function0 function = this.initializer;
                    Checks.checkNotNull(function);
                    value = function.invoke();
                    this.cachedValue = value;
                    // Dropping the initializer releases whatever it captured; it is not read again
                    // once the marker has been replaced.
                    initializer = null;
                }
            }
            result = value;
        }
        return result;
    }

    @Override
    public String toString() {
        return this.cachedValue != FileUriResolver.INSTANCE ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
