/*
 * Wraps a raw outcome value that is either a Failure, for an error, or any other object, including
 * null, for a success.
 */
package app.files;

import app.collections.Checks;

import java.io.Serializable;

public final class Result implements Serializable {

    public final Object value;

    public Result(Object value) {
        super();
        this.value = value;
    }

    /**
     * Takes the raw value rather than a Result. It returns the wrapped Throwable for a Failure and
     * null for any success value.
     */
    public static final Throwable exceptionOrNull(Object value) {
        Throwable exception = null;
        if (value instanceof Failure) exception = ((Failure) value).exception;
        return exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Result && Checks.areEqual(this.value, ((Result)other).value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return value instanceof Failure ? value.toString() : "Success(" + value + ')';
    }
}
