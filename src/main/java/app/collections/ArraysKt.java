/*
 * Provides array helpers that the collection classes use, most importantly the overlapping shifts
 * in the deque.
 */
package app.collections;

import app.util3.AppUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ArraysKt extends AppUtils {
    public static boolean contains(Object obj, Object[] objArr) {
        Checks.checkNotNullParameter(objArr, "<this>");
        int length = objArr.length;
        int i = 0;
        // Null is matched by identity, and every other value is matched with `Checks.areEqual`.
        if (obj == null) {
            while (i < length) {
                if (objArr[i] == null) {
                    return i >= 0;
                }
                i++;
            }
            return false;
        }
        while (i < length) {
            if (Checks.areEqual(obj, objArr[i])) {
                return i >= 0;
            }
            i++;
        }
        return false;
    }

    public static List asList(Object[] objArr) {
        int length = objArr.length;
        // Handles three cases: an empty array gives `KeyEventSender.INSTANCE`, one element gives
        // `Checks.listOf`, and longer arrays give a new ArrayList.
        return length != 0 ? length != 1 ? new ArrayList(new EqDataManager(objArr, false)) : Checks.listOf(objArr[0]) : KeyEventSender.INSTANCE;
    }

    /**
     * The argument order is source, destination offset, destination, start, and exclusive end.
     * `copyInto(a, 3, a, 2, 5)` moves a[2..4] to a[3..5]. Overlap is handled because
     * System.arraycopy copies as if through a temporary array.
     */
    public static final void copyInto(Object[] objArr, int i, Object[] objArr2, int i2, int i3) {
        Checks.checkNotNullParameter(objArr, "<this>");
        Checks.checkNotNullParameter(objArr2, "destination");
        System.arraycopy(objArr, i2, objArr2, i, i3 - i2);
    }
}
