/*
 * Returns a capacity hint: the real size for a Collection, and 10 for any other Iterable whose
 * length is unknown.
 */
package app.collections;

import java.util.Collection;

public abstract class CollectionsKt extends Checks {
    public static int collectionSizeOrDefault(Iterable<?> iterable) {
        checkNotNullParameter(iterable, "<this>");
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
