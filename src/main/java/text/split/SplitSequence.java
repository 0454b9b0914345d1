/*
 * Lazy sequence over a text input that also holds two int settings and a matcher; iterator()
 * builds a new SplitIterator on this object each time, so the sequence can be walked repeatedly.
 */
package text.split;

import app.collections.Checks;
import kotlin.jvm.functions.Function2;

import app.sequences.Sequence;

import java.util.Iterator;

public final class SplitSequence implements Sequence {
    public final int condition;
    public final CharSequence condition2;
    public final int input;
    public final Function2 limit;

    public SplitSequence(CharSequence input, int condition, int inputValue, SplitMatcher limit) {
        Checks.checkNotNullParameter(input, "input");
        // Field names differ from the parameters: condition2 holds the text.
        this.condition2 = input;
        this.condition = condition;
        this.input = inputValue;
        this.limit = limit;
    }

    @Override
    public final Iterator iterator() {
        return new SplitIterator(this);
    }
}
