/*
 * Exposes an array of enum constants as a read-only list. Lookups use each constant's ordinal as
 * its index, so contains, indexOf and lastIndexOf check a single slot and match only when the
 * constant sits at the slot equal to its ordinal.
 */
package app.enumlist;

import app.collections.AbstractReadOnlyList;
import app.collections.Checks;

import hashing.HashHelper;

import java.io.Serializable;

public final class EnumEntriesList extends AbstractReadOnlyList
        implements EnumEntries, Serializable {
    public final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        Checks.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    @Override
    public final int getSize() {
        return entries.length;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum))
            return false;
        Enum enumElement = (Enum) element;
        Checks.checkNotNullParameter(enumElement, "element");
        // The ordinal picks the one slot to check, and == compares identity. With entries A, B, C,
        // B has ordinal 1 and matches entries[1], but a constant of another enum with ordinal 1
        // does not. An ordinal past the end reads as null and gives false.
        int ordinal = ((Enum<?>) enumElement).ordinal();
        Enum[] entries2 = entries;
        Checks.checkNotNullParameter(entries2, "<this>");
        return (ordinal >= 0 && ordinal <= entries2.length - 1 ? entries2[ordinal] : null) == enumElement;
    }

    @Override
    public final Object get(int index) {
        Enum[] entries2 = entries;
        int length = entries2.length;
        if (index < 0 || index >= length) {
            // An out-of-range index throws with the index and size in the message, for example
            // "index: 5, size: 3".
            throw new IndexOutOfBoundsException(HashHelper.concat("index: ", index, ", size: ", length));
        }
        return entries2[index];
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum))
            return -1;
        Enum enumElement = (Enum) element;
        Checks.checkNotNullParameter(enumElement, "element");
        int ordinal = enumElement.ordinal();
        Enum[] entries2 = entries;
        Checks.checkNotNullParameter(entries2, "<this>");
        return (ordinal >= 0 && ordinal <= entries2.length - 1 ? entries2[ordinal] : null) == enumElement ? ordinal : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum))
            return -1;
        Enum enumElement = (Enum) element;
        Checks.checkNotNullParameter(enumElement, "element");
        // The lookup checks only the slot at the ordinal, so the last index is always the same as
        // the first.
        return indexOf(enumElement);
    }
}
