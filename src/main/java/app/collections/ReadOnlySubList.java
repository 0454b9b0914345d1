/*
 * Nothing is copied: each read goes to the backing list with fromIndex added, so the view shows
 * that list's current contents, while its size is fixed when built.
 */
package app.collections;

import java.util.RandomAccess;

/**
 * Read-only view of list from fromIndex (inclusive) to toIndex (exclusive).
 */
public final class ReadOnlySubList extends AbstractReadOnlyList implements RandomAccess {
    public final AbstractReadOnlyList list;
    public final int fromIndex;
    public final int size;

    public ReadOnlySubList(AbstractReadOnlyList list, int fromIndex, int toIndex) {
        Checks.checkNotNullParameter(list, "list");
        int listSize = list.size();
        // Bounds are checked against the list size at creation: a 5-element list accepts fromIndex
        // 1 with toIndex 5, but not toIndex 6.
        if (fromIndex < 0 || toIndex > listSize) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + listSize);
        }
        // An inverted range is an argument error rather than an index error; equal bounds give an
        // empty view.
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
        this.list = list;
        this.fromIndex = fromIndex;
        this.size = toIndex - fromIndex;
    }

    @Override
    public int getSize() {
        return this.size;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + this.size);
        }
        // Index 0 of the view is element fromIndex of the backing list.
        return this.list.get(this.fromIndex + index);
    }
}
