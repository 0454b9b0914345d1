package text.split;

import app.files.Pair;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Finds the first of the delimiters in a text at or after a start index. Gives a Pair of the
 * index and the delimiter's length, or null when none occurs.
 */
public final class SplitMatcher implements Function2 {
    public final List<String> delimiters;
    public final boolean ignoreCase;

    public SplitMatcher(List<String> delimiters, boolean ignoreCase) {
        this.delimiters = delimiters;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public Object invoke(Object text, Object startIndex) {
        CharSequence input = (CharSequence) text;
        String value = input.toString();
        for (int index = Math.max((Integer) startIndex, 0); index <= input.length(); index++) {
            for (String delimiter : delimiters) {
                if (value.regionMatches(ignoreCase, index, delimiter, 0, delimiter.length())) {
                    return new Pair(index, delimiter.length());
                }
            }
        }
        return null;
    }
}
