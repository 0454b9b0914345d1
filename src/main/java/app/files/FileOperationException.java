/*
 * An unchecked exception; its four constructors forward an optional message and cause to
 * RuntimeException, so no throws clause is needed.
 */
package app.files;

public class FileOperationException extends RuntimeException {
    public FileOperationException() {
        super();
    }

    public FileOperationException(String message) {
        super(message);
    }

    public FileOperationException(String message, Throwable cause) {
        super(message, cause);
    }

    public FileOperationException(Throwable cause) {
        super(cause);
    }
}
