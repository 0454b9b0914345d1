package text.split;

import app.files.Pair;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.ranges.IntRange;

/**
 * Gives the ranges of a SplitSequence's text between the matches, as IntRanges. With a limit
 * above 0, the last of limit ranges runs to the end of the text.
 */
public final class SplitIterator implements Iterator<Object> {
    public final SplitSequence sequence;
    // -1: not computed yet, 0: done, 1: nextItem holds the next range
    public int nextState = -1;
    public int currentStartIndex;
    public int nextSearchIndex;
    public IntRange nextItem;
    public int counter;

    public SplitIterator(SplitSequence sequence) {
        this.sequence = sequence;
        this.currentStartIndex = Math.min(Math.max(sequence.condition, 0), sequence.condition2.length());
        this.nextSearchIndex = this.currentStartIndex;
    }

    public final void calcNext() {
        CharSequence input = sequence.condition2;
        if (nextSearchIndex < 0) {
            nextState = 0;
            nextItem = null;
            return;
        }
        int limit = sequence.input;
        Pair match = null;
        if (!(limit > 0 && ++counter >= limit) && nextSearchIndex <= input.length()) {
            match = (Pair) sequence.limit.invoke(input, nextSearchIndex);
        }
        if (match == null) {
            nextItem = new IntRange(currentStartIndex, input.length() - 1);
            nextSearchIndex = -1;
        } else {
            int index = (Integer) match.first;
            int length = (Integer) match.second;
            nextItem = new IntRange(currentStartIndex, index - 1);
            currentStartIndex = index + length;
            // An empty match moves the search on by one, so it cannot match at the same place.
            nextSearchIndex = currentStartIndex + (length == 0 ? 1 : 0);
        }
        nextState = 1;
    }

    @Override
    public boolean hasNext() {
        if (nextState == -1) {
            calcNext();
        }
        return nextState == 1;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        IntRange result = nextItem;
        nextItem = null;
        nextState = -1;
        return result;
    }
}
