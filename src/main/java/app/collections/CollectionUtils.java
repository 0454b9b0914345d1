/*
 * Thin forwards to Kotlin collection helpers: first throws NoSuchElementException on an empty
 * iterable, and asIterable returns its argument unchanged.
 */
package app.collections;

import kotlin.collections.CollectionsKt;

public abstract class CollectionUtils {

    public static Object first(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    public static Iterable asIterable(Iterable iterable) {
        return iterable;
    }
}
