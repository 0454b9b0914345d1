/*
 * Builds an immutable List from a subclass's `get` and `getSize`. Every mutator throws
 * UnsupportedOperationException. Iteration, search, equality and hashing are all built on
 * `iterator`/`listIterator`, so subclasses only supply element access. `subList` returns a
 * ReadOnlySubList view over this list.
 */
package app.collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class AbstractReadOnlyList extends AbstractReadOnlyCollection implements List {
    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Equal to any List with the same size and pairwise-equal elements in order. The size check
     * comes first, so `iterator1.next()` cannot run past the end of `other`.
     */
    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }

        Collection other = (Collection) object;
        Checks.checkNotNullParameter(other, "other");
        if (this.size() != other.size()) {
            return false;
        }

        Iterator iterator1 = other.iterator();
        Iterator iterator2 = this.iterator();
        while (iterator2.hasNext()) {
            if (!Checks.areEqual(iterator2.next(), iterator1.next())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Uses the List hash formula, starting at 1 and computing h = 31*h + elementHash, with null
     * counted as 0. For example, [null] gives 31 and [] gives 1, so hashes stay consistent with
     * `equals` across List implementations.
     */
    @Override
    public final int hashCode() {
        Iterator<Object> iterator = this.iterator();
        int i = 1;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            i = (i * 31) + (next != null ? next.hashCode() : 0);
        }
        return i;
    }

    @Override
    public int indexOf(Object element) {
        Iterator<Object> iterator = iterator();
        int index = 0;
        while (iterator.hasNext()) {
            if (Checks.areEqual(iterator.next(), element)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return new ReadOnlyIterator(this);
    }

    @Override
    public int lastIndexOf(Object element) {
        // Starts past the last element and walks backwards. After `previous()` returns a match,
        // `nextIndex()` is exactly that element's index.
        ListIterator<Object> iterator = listIterator(size());
        while (iterator.hasPrevious()) {
            if (Checks.areEqual(iterator.previous(), element)) {
                return iterator.nextIndex();
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        return new ReadOnlySubList(this, fromIndex, toIndex);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }
}
