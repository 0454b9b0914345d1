/*
 * A subclass supplies only getSize and an iterator. size forwards to getSize, and add and clear
 * are final, so no subclass can turn them into real mutators.
 */
package app.collections;

import app.markers.MarkerCollection;

import java.util.AbstractCollection;

/**
 * Base for immutable collections: the size comes from getSize, and every mutator throws
 * UnsupportedOperationException.
 */
public abstract class AbstractReadOnlyCollection extends AbstractCollection implements MarkerCollection {

    /**
     * Element count reported through size().
     */
    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
