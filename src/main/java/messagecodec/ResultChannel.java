/*
 * Converts channel messages between Java values and JSON text carried as UTF-8 bytes through
 * TextCodec. Encoding wraps the value with JSONObject.wrap. Decoding parses exactly one JSON
 * value, and unwrap turns it back into plain Java types, recursing through nested arrays and
 * objects.
 */
package messagecodec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Message codec of the basic channels: a message is written as JSON text through TextCodec, and
 * read back with JSON arrays as lists and JSON objects as maps.
 */
public class ResultChannel {

    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        Object json = JSONObject.wrap(message);
        // A wrapped string is quoted so it travels as a JSON string literal: hello becomes "hello"
        // with its quotes. Other values use their own JSON text.
        return json instanceof String ? TextCodec.encode(JSONObject.quote((String) json)) : TextCodec.encode(String.valueOf(json));
    }

    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        try {
            JSONTokener tokener = new JSONTokener(TextCodec.decode(message));
            Object json = tokener.nextValue();
            // Content after the first value, as in 1 2, makes the whole message invalid instead of
            // being dropped.
            if (tokener.more()) {
                throw new IllegalArgumentException("Invalid JSON");
            }
            return unwrap(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    private static Object unwrap(Object json) throws JSONException {
        // JSON null becomes Java null, including inside lists and maps.
        if (json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(unwrap(array.get(i)));
            }
            return list;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            // LinkedHashMap keeps the keys in the order the JSONObject iterator returns them.
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, unwrap(object.get(key)));
            }
            return map;
        }
        return json;
    }
}
