/*
 * Immutable marker for a failed outcome that holds a non-null Throwable; its equality, hash and
 * text come from that exception alone.
 */
package app.files;

import app.collections.Checks;

import java.io.Serializable;

public final class Failure implements Serializable {

    public final Throwable exception;

    public Failure(Throwable exception) {
        // A null exception is rejected here, which is what lets hashCode call exception.hashCode()
        // without a null check.
        Checks.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Failure && Checks.areEqual(this.exception, ((Failure)other).exception);
    }

    @Override
    public int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + this.exception + ')';
    }
}
