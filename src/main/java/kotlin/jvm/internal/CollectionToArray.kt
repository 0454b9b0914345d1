/*
 * Copies a collection's elements into an array, treating the reported size only as a starting
 * length. Both functions walk the iterator and grow the array by half when more elements arrive
 * than the size said. When fewer arrive, the array is trimmed or marked with a trailing null. The
 * second function reuses the caller's array when it is large enough, and otherwise makes a new
 * array of the same element type.
 */
package kotlin.jvm.internal

@JvmField
val EMPTY_ARRAY = arrayOfNulls<Any>(0)

fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    
    val it = collection.iterator()
    // The size was nonzero but the iterator is empty, so the collection shrank between the two
    // calls.
    if (!it.hasNext()) return EMPTY_ARRAY
    
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            // The collection yielded more than its size reported: grow by half, capped near Int.MAX_VALUE
            val newSize = (i * 3 + 1).ushr(1)
            result = result.copyOf(if (newSize > i) newSize else 0x7FFFFFFD.takeIf { i < it } ?: throw OutOfMemoryError())
        } else if (!it.hasNext()) {
            // Fewer elements than reported are trimmed: a size of 5 with 3 elements yields a copy
            // of length 3.
            return result.copyOf(i)
        }
    }
}

fun collectionToArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            // A null in slot 0 marks the caller's array as holding no elements, following the
            // Collection.toArray(T[]) rule.
            array[0] = null
        }
        return array
    }
    
    val it = collection.iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    
    @Suppress("UNCHECKED_CAST")
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = it.next()

        if (i >= result.size) {
            if (!it.hasNext()) return result
            // The collection yielded more than its size reported: grow by half, capped near Int.MAX_VALUE
            val newSize = (i * 3 + 1).ushr(1)
            result = result.copyOf(if (newSize > i) newSize else 0x7FFFFFFD.takeIf { i < it } ?: throw OutOfMemoryError())
        } else if (!it.hasNext()) {
            // When the caller's array was used and has room left, a null is written after the last
            // element instead of trimming; for example, 3 elements in a length-6 array set slot 3
            // to null.
            if (result === array) {
                array[i] = null
                return array
            }
            return result.copyOf(i)
        }
    }
}
