/*
 * Static bridges to the Kotlin standard library's first and elementAt for untyped iterables.
 */
package collections;

import kotlin.collections.CollectionsKt;

public abstract class CollectionHelpers {

    /**
     * Throws NoSuchElementException when the iterable is empty.
     */
    public static Object first(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    public static Object elementAt(Iterable iterable, int index) {
        return CollectionsKt.elementAt(iterable, index);
    }
}
