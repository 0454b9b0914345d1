/*
 * The cursor index sits between elements. previous moves it back one and returns the element it
 * passes, and nextIndex and previousIndex name the positions on either side. The shared cursor
 * state comes from ReadOnlyIterator.
 */
package app.collections;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * List iterator over an AbstractReadOnlyList, starting before index. add and set throw.
 */
public final class ReadOnlyListIterator extends ReadOnlyIterator implements ListIterator<Object> {

    public ReadOnlyListIterator(AbstractReadOnlyList list, int index) {
        super(list);
        int size = list.size();
        // index equal to size is allowed and puts the cursor after the last element, so a
        // 3-element list accepts 0 to 3.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        this.index = index;
    }

    @Override
    public boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public int nextIndex() {
        return this.index;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Pre-decrement: with the cursor at 2, the element at 1 is returned and the cursor moves
        // to 1.
        return ((AbstractReadOnlyList) this.source).get(--this.index);
    }

    @Override
    public int previousIndex() {
        // Gives -1 at the start of the list.
        return this.index - 1;
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
