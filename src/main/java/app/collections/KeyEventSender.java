/*
 * A single shared empty list. AbstractList builds iteration and equality on get and size, so it
 * equals any other empty list, and add throws.
 */
package app.collections;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * The shared read-only list without elements.
 */
public final class KeyEventSender extends AbstractList implements RandomAccess, Serializable {
    public static final KeyEventSender INSTANCE = new KeyEventSender();

    @Override
    public Object get(int index) {
        // Every index is out of range, including 0.
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + '.');
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public String toString() {
        return "[]";
    }
}
