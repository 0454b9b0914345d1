/*
 * Holds one feedback reason's text and whether it was picked, and compares items by both fields.
 */
package app.feedback;

import app.collections.Checks;

import java.io.Serializable;

public final class FeedbackReasonItem implements Serializable {
    public String text;
    public boolean selected;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FeedbackReasonItem)) return false;
        FeedbackReasonItem other2 = (FeedbackReasonItem) other;
        return Checks.areEqual(this.text, other2.text)
                && selected == other2.selected;
    }

    @Override
    public final int hashCode() {
        String a = this.text;
        // With text "A" the hash is 65*31+1 = 2016 when selected and 2015 when not, so toggling
        // the mutable flag changes the hash. text must be non-null, or this throws
        // NullPointerException.
        return a.hashCode() * 31
                + (this.selected ? 1: 0);

    }

    @Override
    public final String toString() {
        return "FeedbackReasonItem(str=" + this.text + ", selected="
                + this.selected + ")";
    }
}
