package app.sequences;

import java.util.Iterator;

/**
 * Lazily evaluated series of values, read through its iterator.
 */
public interface Sequence {

    Iterator iterator();
}
