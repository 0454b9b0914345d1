/*
 * Java-callable wrappers over Kotlin's first and last; both throw NoSuchElementException when the
 * list is empty.
 */
package support;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ListUtils {

    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    public static Object last(List list) {
        return CollectionsKt.last(list);
    }
}
