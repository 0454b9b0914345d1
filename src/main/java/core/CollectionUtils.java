/*
 * Static bridge to Kotlin's last; an empty list makes it throw.
 */
package core;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class CollectionUtils {

    public static Object last(List list) {
        return CollectionsKt.last(list);
    }
}
