/*
 * Removes elements by index from a circular-array deque. Every method casts `this` to DequeList
 * and works directly on its `head`, `size` and `elements` fields, so these methods only work on
 * DequeList instances. `remove` turns the logical index into a physical slot with `wrapIndex`. It
 * then closes the gap by shifting whichever side of the ring holds fewer elements, so about half
 * the elements move at most.
 */
package app.collections;

import app.markers.MutableMarkerCollection;
import hashing.HashHelper;

import java.util.AbstractList;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class AbstractDequeList extends AbstractList implements List, MutableMarkerCollection {
    @Override
    public final int size() {
        return ((DequeList) this).size;
    }

    @Override
    public final Object remove(int i) {
        DequeList dequeList = (DequeList) this;
        int i2 = dequeList.size;
        if (i < 0 || i >= i2) {
            throw new IndexOutOfBoundsException(HashHelper.concat("index: ", i, ", size: ", i2));
        }
        // Removing the tail needs no shifting: it clears the tail's slot and shrinks `size`, and
        // `head` stays put.
        if (i == Checks.lastIndex(dequeList)) {
            if (dequeList.isEmpty()) {
                throw new NoSuchElementException("ArrayDeque is empty.");
            }
            int i3 = dequeList.head;
            int wrapIndex = dequeList.wrapIndex(Checks.lastIndex(dequeList) + i3);
            Object[] objArr = dequeList.elements;
            Object obj = objArr[wrapIndex];
            objArr[wrapIndex] = null;
            dequeList.size--;
            return obj;
        } else if (i == 0) {
            return dequeList.removeFirst();
        } else {
            int wrapIndex2 = dequeList.wrapIndex(dequeList.head + i);
            Object[] objArr2 = dequeList.elements;
            Object obj2 = objArr2[wrapIndex2];
            // Picks the cheaper side to shift. Example: capacity 8, head 6, size 5 (slots
            // 6,7,0,1,2). For i=1 (slot 7), 1 < 2, so slot 6 moves into 7 and head becomes 7. For
            // i=3 (slot 1), the back side is shifted instead.
            if (i < (dequeList.size >> 1)) {
                int i4 = dequeList.head;
                if (wrapIndex2 >= i4) {
                    int i5 = i4 + 1;
                    ArraysKt.copyInto(objArr2, i5, objArr2, i4, wrapIndex2);
                } else {
                    // The gap lies before `head` in the wrapped part, so three steps are needed:
                    // shift slots [0, gap) right by one, carry the last array slot into slot 0,
                    // then shift [head, length-1) right.
                    ArraysKt.copyInto(objArr2, 1, objArr2, 0, wrapIndex2);
                    Object[] objArr3 = dequeList.elements;
                    objArr3[0] = objArr3[objArr3.length - 1];
                    int i6 = dequeList.head;
                    ArraysKt.copyInto(objArr3, i6 + 1, objArr3, i6, objArr3.length - 1);
                }
                Object[] objArr4 = dequeList.elements;
                int i7 = dequeList.head;
                // The old head slot now holds a duplicate. It is nulled so the array drops that
                // reference, and then `head` advances by one.
                objArr4[i7] = null;
                dequeList.head = dequeList.nextIndex(i7);
            } else {
                int i8 = dequeList.head;
                int wrapIndex3 = dequeList.wrapIndex(Checks.lastIndex(dequeList) + i8);
                // If the tail lies at or after the gap, one left shift of (gap, tail] closes it.
                // Otherwise the run wraps past the array end.
                if (wrapIndex2 <= wrapIndex3) {
                    Object[] objArr5 = dequeList.elements;
                    int i9 = wrapIndex2 + 1;
                    ArraysKt.copyInto(objArr5, wrapIndex2, objArr5, i9, wrapIndex3 + 1);
                } else {
                    Object[] objArr6 = dequeList.elements;
                    int i10 = wrapIndex2 + 1;
                    ArraysKt.copyInto(objArr6, wrapIndex2, objArr6, i10, objArr6.length);
                    Object[] objArr7 = dequeList.elements;
                    objArr7[objArr7.length - 1] = objArr7[0];
                    ArraysKt.copyInto(objArr7, 0, objArr7, 1, wrapIndex3 + 1);
                }
                // After shifting left, the old tail slot holds a duplicate and is cleared, while
                // `head` is unchanged.
                dequeList.elements[wrapIndex3] = null;
            }
            dequeList.size--;
            return obj2;
        }
    }
}
