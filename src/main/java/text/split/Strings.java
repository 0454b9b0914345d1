/*
 * Thin static forwards to Kotlin's StringsKt, plus a split that drives SplitSequence and
 * SplitMatcher directly and copies each range out as a String.
 */
package text.split;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public abstract class Strings {

    /**
     * Case-sensitive, and every occurrence of oldValue is replaced, not just the first.
     */
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /**
     * The parts of text between the delimiters, matched case-sensitively from the start.
     */
    public static List split(CharSequence text, String[] delimiters) {
        ArrayList parts = new ArrayList();
        // The delimiter array is wrapped as a fixed-size list view for the matcher, with
        // ignoreCase false.
        Iterator ranges = new SplitSequence(text, 0, 0, new SplitMatcher(Arrays.asList(delimiters), false)).iterator();
        while (ranges.hasNext()) {
            IntRange range = (IntRange) ranges.next();
            // IntRange.last is inclusive, so adding one gives subSequence's exclusive end; for
            // "a,b" split on "," the ranges 0..0 and 2..2 give "a" and "b", and an empty part
            // (last = first - 1) gives "".
            parts.add(text.subSequence(range.getFirst(), range.getLast() + 1).toString());
        }
        return parts;
    }
}
