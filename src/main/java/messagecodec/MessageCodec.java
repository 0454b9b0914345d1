/*
 * Encodes and decodes method calls and success or error envelopes as byte buffers; a method call
 * is carried as a ReplyHandler.
 */
package messagecodec;

import java.nio.ByteBuffer;

public interface MessageCodec {

    ByteBuffer encodeErrorEnvelope(String code, String message);

    ByteBuffer encodeErrorEnvelopeWithDetails(String code, String message, Object details);

    ByteBuffer encodeMethodCall(ReplyHandler methodCall);

    ByteBuffer encodeSuccessEnvelope(Object success);

    ReplyHandler decodeMethodCall(ByteBuffer methodCall);

    Object decodeEnvelope(ByteBuffer value);
}
