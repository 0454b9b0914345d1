/*
 * Iterates forward over one of two sources, with the source type fixed by the constructor through
 * `kind`. For kind 0, elements come from the list's `getSize` and `get`. For kind 1, elements are
 * read straight from an Object array. `index` starts at 0 and counts the elements returned, and
 * removal is never supported.
 */
package app.collections;

import app.markers.MarkerCollection;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ReadOnlyIterator implements Iterator<Object>, MarkerCollection {
    // 0: iterates an AbstractReadOnlyList, 1: iterates an array
    public final int kind;
    public final Object source;
    public int index;

    public ReadOnlyIterator(AbstractReadOnlyList abstractReadOnlyList) {
        this.kind = 0;
        this.source = abstractReadOnlyList;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0: {
                return this.index < ((AbstractReadOnlyList) this.source).getSize();
            }
            default: {
                return this.index < ((Object[]) this.source).length;
            }
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0: {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // `hasNext` runs before reading, so an exhausted list gives NoSuchElementException
                // instead of whatever `get` would throw.
                return ((AbstractReadOnlyList) this.source).get(this.index++);
            }
            default: {
                try {
                    Object[] objArr = (Object[]) this.source;
                    int i = this.index;
                    this.index = i + 1;
                    return objArr[i];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // `index` was incremented before the failed read. Undoing that keeps it at the
                    // array length, so later `next` calls keep throwing instead of drifting
                    // further.
                    this.index--;
                    throw new NoSuchElementException(e.getMessage());
                }
            }
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0: {
                break;
            }
            default: {
                break;
            }
        }
        // The switch does nothing for either kind, so both kinds reach the throw.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public ReadOnlyIterator(Object[] objects) {
        this.kind = 1;
        this.source = objects;
    }
}
