/*
 * An immutable holder for a consent error message, which the failure listener callbacks receive.
 */
package consent;

public final class ConsentError {
    public final String message;

    public ConsentError(String message) {
        this.message = message;
    }
}
