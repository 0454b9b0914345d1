package util;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public abstract class CollectionExtensions {

    /**
     * A randomly chosen element; throws when the collection is empty.
     */
    public static Object pickOne(Collection collection) {
        return CollectionsKt.random(collection, Random.Default);
    }
}
