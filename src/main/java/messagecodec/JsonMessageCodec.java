/*
 * Converts method calls and result envelopes to and from JSON text, using TextCodec for the bytes.
 * A method call is a ReplyHandler whose handler holds the method name and whose context holds the
 * arguments, while envelopes are JSON arrays whose length tells success from error. Decoding
 * failures surface as IllegalArgumentException.
 */
package messagecodec;

import java.nio.ByteBuffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;


public final class JsonMessageCodec implements MessageCodec {
    public static final JsonMessageCodec INSTANCE = new JsonMessageCodec();

    @Override
    public ReplyHandler decodeMethodCall(ByteBuffer byteBuffer) {
        Object json = null;

        // A null buffer skips parsing and ends in "Invalid method call: null"; text with anything
        // after the first JSON value is rejected.
        try {
            if (byteBuffer != null) {
                json = TextCodec.decode(byteBuffer);
                JSONTokener tokener = new JSONTokener((String) json);
                json = tokener.nextValue();
                if (tokener.more())
                    throw new IllegalArgumentException("Invalid JSON");

            }
            if (json instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) json;
                // get throws JSONException when "method" is absent, which the catch below reports
                // as "Invalid JSON".
                Object methodName = jsonObject.get("method");

                // A missing or JSON-null "args" both become Java null.
                Object args = jsonObject.opt("args");
                Object object3 = JSONObject.NULL;
                if (args == object3)
                    args = null;
                // For example {"method":"play","args":[1]} yields a call named "play" whose
                // arguments are a JSONArray holding 1; a non-string method falls through to the
                // error.
                if (methodName instanceof String)
                    return new ReplyHandler(args, (String) methodName);
            }
            throw new IllegalArgumentException("Invalid method call: " + json);

        } catch (JSONException jsonException) {
            throw new IllegalArgumentException("Invalid JSON", jsonException);
        }

    }

    @Override
    public ByteBuffer encodeMethodCall(ReplyHandler call) {
        try {
            JSONObject json = new JSONObject();
            json.put("method", (String) call.handler);
            // wrap turns Java collections, maps and null into their JSON forms so the arguments
            // serialize as nested JSON.
            json.put("args", JSONObject.wrap(call.context));

            Object object = JSONObject.wrap(json);
            return object instanceof String ? TextCodec.encode(JSONObject.quote((String) object)) : TextCodec.encode(object.toString());

        } catch (JSONException jsonException) {
            throw new IllegalArgumentException("Invalid JSON", jsonException);
        }
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object object) {
        // A success is a one-element array, so 5 encodes as [5] and null as [null].
        JSONArray envelope = new JSONArray();
        envelope.put(JSONObject.wrap(object));
        if (envelope == null)
            return null;
        object = JSONObject.wrap(envelope);
        return object instanceof String ? TextCodec.encode(JSONObject.quote((String) object)) : TextCodec.encode(object.toString());

    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String str, String str2) {
        // The error layout has four elements: the literal "error", the first argument, JSON null,
        // then the second argument.
        JSONArray envelope = (new JSONArray()).put("error").put(JSONObject.wrap(str)).put(JSONObject.wrap(null)).put(JSONObject.wrap(str2));
        if (envelope == null) {
            return null;
        } else {
            Object value = JSONObject.wrap(envelope);
            return (value instanceof String)
                    ? TextCodec.encode(JSONObject.quote((String) value))
                    : TextCodec.encode(value.toString());
        }
    }

    @Override
    public ByteBuffer encodeErrorEnvelopeWithDetails(String str, String str2, Object object) {
        // Three elements: code, message and details, the form decodeEnvelope turns back into an
        // ErrorEnvelopeException.
        JSONArray envelope = new JSONArray();
        envelope.put(str);
        envelope.put(JSONObject.wrap(str2));
        envelope.put(JSONObject.wrap(object));

        if (envelope == null) {
            return null;
        } else {
            Object obj = JSONObject.wrap(envelope);
            return (obj instanceof String) ? TextCodec.encode(JSONObject.quote((String) obj)) : TextCodec.encode(obj.toString());
        }
    }

    @Override
    public Object decodeEnvelope(ByteBuffer byteBuffer) {
        Object json = null;
        Object obj5 = null;
        Object obj3 = null;
        Object element;

        try {
            if (byteBuffer != null) {
                json = TextCodec.decode(byteBuffer);
                JSONTokener tokener = new JSONTokener((String) json);
                json = tokener.nextValue();
                if (tokener.more())
                    throw new IllegalArgumentException("Invalid JSON");

            }
            boolean isJsonArray = json instanceof JSONArray;
            if (isJsonArray) {
                JSONArray jSONArray = (JSONArray) json;
                // A one-element array is a success and its value is returned, with JSON null
                // mapped to null.
                if (jSONArray.length() == 1) {
                    element = jSONArray.opt(0);
                    if (element == JSONObject.NULL) {
                        element = obj5;
                    }
                    return element;
                }
                if (jSONArray.length() == 3) {
                    Object js1 = jSONArray.get(0);
                    Object js2 = jSONArray.opt(1);

                    if (js2 == JSONObject.NULL) {
                        js2 = null;
                    }
                    Object js3 = jSONArray.opt(2);
                    if (js3 != JSONObject.NULL) {
                        obj3 = js3;
                    }
                    // For example ["E1","bad",null] throws ErrorEnvelopeException with code E1,
                    // message bad and null details; a non-string code or non-string message falls
                    // through to "Invalid envelope".
                    if (js1 instanceof String && (js2 == null || js2 instanceof String)) {
                        throw new ErrorEnvelopeException((String) js1, (String) js2, obj3);
                    }
                }
            }
            throw new IllegalArgumentException("Invalid envelope: " + json);

        } catch (JSONException jSONException) {
            throw new IllegalArgumentException("Invalid JSON", jSONException);
        }


    }
}
