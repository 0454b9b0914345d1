/*
 * Carries the code, message and details of an error envelope, as thrown by
 * JsonMessageCodec.decodeEnvelope.
 */
package messagecodec;

public final class ErrorEnvelopeException extends RuntimeException {
    public final String code;
    public final Object details;

    public ErrorEnvelopeException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
