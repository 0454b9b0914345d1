/*
 * Immutable, serializable holder for two values of any type, either of which may be null, compared
 * and hashed element by element.
 */
package app.files;

import app.collections.Checks;

import java.io.Serializable;

public final class Pair implements Serializable {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Pair)) {
            return false;
        } else {
            Pair otherPair = (Pair)other;
            return Checks.areEqual(this.first, otherPair.first) && Checks.areEqual(this.second, otherPair.second);
        }
    }

    @Override
    public int hashCode() {
        Object first = this.first;
        int firstHash = first != null ? first.hashCode() : 0;
        Object second = this.second;
        int secondHash = second != null ? second.hashCode() : 0;
        // Null elements hash as 0. If first hashes to 1 and second to 2, the result is 1 * 31 + 2
        // = 33, and swapping the elements gives 2 * 31 + 1 = 63.
        int result = firstHash * 31 + secondHash;
        return result;
    }

    @Override
    public String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }
}
