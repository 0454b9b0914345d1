/*
 * Each logical position maps onto the circular array by wrapping at most once past its end.
 * removeFirst clears the vacated slot so the array no longer holds the element.
 */
package app.collections;

import java.util.NoSuchElementException;

/**
 * Double-ended queue over a circular array: the elements run from head for size slots,
 * wrapping at the array end.
 */
public final class DequeList extends AbstractDequeList {
    public Object[] elements = new Object[0];
    public int head;
    public int size;

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        // head + index stays below twice the array length, so one subtraction is enough: length 8,
        // head 6 and index 3 give slot 1.
        return elements[wrapIndex(head + index)];
    }

    public final Object removeFirst() {
        if (isEmpty()) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        Object element = elements[head];
        elements[head] = null;
        // head moves forward, wrapping from the last slot to 0, and the element count shrinks by
        // one.
        head = nextIndex(head);
        size--;
        return element;
    }

    public final int wrapIndex(int index) {
        // Correct only for index below twice elements.length.
        return index >= elements.length ? index - elements.length : index;
    }

    public final int nextIndex(int index) {
        return index == elements.length - 1 ? 0 : index + 1;
    }
}
