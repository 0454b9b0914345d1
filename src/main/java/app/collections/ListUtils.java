/*
 * Copies the collection into a new mutable ArrayList in its iteration order.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ListUtils {

    public static ArrayList toArrayList(Collection collection) {
        return new ArrayList(collection);
    }
}
