/*
 * Streams objects as JSON through android.util.JsonWriter. The same instance is the StructWriter
 * that struct encoders add named fields to and the ScalarWriter that value encoders write single
 * values to. writeValue dispatches on the runtime type in a fixed order: null, numbers, byte
 * arrays, other arrays, collections, maps, per-class struct encoders, per-class value encoders,
 * enums, then the fallback encoder. Struct encoders receive this instance, so their fields land
 * inside the object that writeValue opened. writeField writes the name and applies the null policy
 * before delegating to writeValue.
 */
package json;

import android.util.Base64;
import android.util.JsonWriter;

import encoding.EncodeException;
import encoding.FieldKey;
import encoding.ScalarEncoder;
import encoding.ScalarWriter;
import encoding.StructEncoder;
import encoding.StructWriter;
import encoding.TypeEncoder;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonObjectEncoder implements StructWriter, ScalarWriter {
    public final StructEncoder fallbackEncoder;
    /**
     * Maps a class to its StructEncoder; the lookup uses the exact runtime class, so subclasses do
     * not match.
     */
    public final Map encoders;
    public final boolean ignoreNullValues;
    public final boolean open = true;
    public final JsonWriter writer;
    /**
     * Maps a class to its ScalarEncoder; it is consulted only when no struct encoder is registered
     * for that class.
     */
    public final Map typeEncoders;

    /**
     * Field methods call JsonWriter.name, which works only inside an open object, so top-level
     * output has to begin with writeValue.
     */
    public JsonObjectEncoder(final Writer writer, final HashMap encoders, final HashMap typeEncoders,
                             final MapEntryEncoder mapEntryEncoder, final boolean ignoreNullValues) {
        this.writer = new JsonWriter(writer);
        this.encoders = encoders;
        this.typeEncoders = typeEncoders;
        this.fallbackEncoder = mapEntryEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public final void ensureOpen() {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this " +
                    "context anymore.");
        }
    }

    @Override
    public final StructWriter addBoolean(FieldKey field, boolean value) throws IOException {
        // Unlike addObject, the primitive adders always write their field, whatever the null
        // policy.
        String str = field.name;
        ensureOpen();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        ensureOpen();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final StructWriter addObject(FieldKey field, Object obj) throws IOException {
        // Routed through writeField so the null policy applies and non-primitive values are
        // encoded recursively.
        writeField(obj, field.name);
        return this;
    }

    @Override
    public final StructWriter addInt(FieldKey field, int i) throws IOException {
        String str = field.name;
        ensureOpen();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        ensureOpen();
        jsonWriter.value(i);
        return this;
    }

    @Override
    public final StructWriter addLong(FieldKey field, long j) throws IOException {
        String str = field.name;
        ensureOpen();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        ensureOpen();
        jsonWriter.value(j);
        return this;
    }

    @Override
    public final ScalarWriter writeString(String str) throws IOException {
        ensureOpen();
        this.writer.value(str);
        return this;
    }

    @Override
    public final ScalarWriter writeBoolean(boolean value) throws IOException {
        ensureOpen();
        this.writer.value(value);
        return this;
    }

    /**
     * When ignoreNullValues is set, a null value writes neither name nor value. Otherwise the
     * output is "name": null.
     */
    public final JsonObjectEncoder writeField(Object obj, String str) throws IOException {
        if (this.ignoreNullValues) {
            if (obj != null) {
                ensureOpen();
                JsonWriter jsonWriter = this.writer;
                jsonWriter.name(str);
                writeValue(obj);
            }
            return this;
        }
        ensureOpen();
        JsonWriter jsonWriter2 = this.writer;
        jsonWriter2.name(str);
        if (obj == null) {
            jsonWriter2.nullValue();
            return this;
        }
        writeValue(obj);
        return this;
    }

    public final JsonObjectEncoder writeValue(Object obj) throws IOException {
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        JsonWriter jsonWriter = this.writer;
        // A null nested inside an array or collection is always written as JSON null, whatever
        // ignoreNullValues says.
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        } else if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        } else if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                // Flag 2 is Base64.NO_WRAP: a byte array becomes a single unbroken Base64 string,
                // for example {1,2,3} becomes "AQID", rather than an array of numbers.
                String encodeToString = Base64.encodeToString((byte[]) obj, 2);
                ensureOpen();
                jsonWriter.value(encodeToString);
                return this;
            }
            jsonWriter.beginArray();
            if (obj instanceof int[]) {
                int[] iArr = (int[]) obj;
                int length = iArr.length;
                while (i4 < length) {
                    jsonWriter.value(iArr[i4]);
                    i4++;
                }
            } else if (obj instanceof long[]) {
                long[] jArr = (long[]) obj;
                int length2 = jArr.length;
                while (i3 < length2) {
                    long j = jArr[i3];
                    ensureOpen();
                    jsonWriter.value(j);
                    i3++;
                }
            } else if (obj instanceof double[]) {
                double[] dArr = (double[]) obj;
                int length3 = dArr.length;
                while (i2 < length3) {
                    jsonWriter.value(dArr[i2]);
                    i2++;
                }
            } else if (obj instanceof boolean[]) {
                boolean[] zArr = (boolean[]) obj;
                int length4 = zArr.length;
                while (i < length4) {
                    jsonWriter.value(zArr[i]);
                    i++;
                }
            } else if (obj instanceof Number[]) {
                for (Number number : (Number[]) obj) {
                    writeValue(number);
                }
            } else {
                // Other reference arrays recurse element by element, so nested arrays become
                // nested JSON arrays.
                for (Object obj2 : (Object[]) obj) {
                    writeValue(obj2);
                }
            }
            jsonWriter.endArray();
            return this;
        } else if (obj instanceof Collection) {
            jsonWriter.beginArray();
            for (Object obj3 : (Collection) obj) {
                writeValue(obj3);
            }
            jsonWriter.endArray();
            return this;
        } else if (obj instanceof Map) {
            jsonWriter.beginObject();
            // Each entry becomes a field through writeField. A non-String key fails the cast and
            // is rethrown as an EncodeException naming the key and its class.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                try {
                    writeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new EncodeException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            jsonWriter.endObject();
            return this;
        } else {
            // A registered struct encoder is wrapped in an object, and its fields are written
            // through this instance.
            TypeEncoder encoder = (StructEncoder) this.encoders.get(obj.getClass());
            if (encoder != null) {
                jsonWriter.beginObject();
                encoder.encode(obj, this);
                jsonWriter.endObject();
                return this;
            }
            // A scalar encoder writes one bare value itself, with no surrounding object.
            TypeEncoder valueEncoder = (ScalarEncoder) this.typeEncoders.get(obj.getClass());
            if (valueEncoder != null) {
                valueEncoder.encode(obj, this);
                return this;
            } else if (obj instanceof Enum) {
                // An enum with no registered encoder is written as its constant name, for example
                // "FIVE_BAND".
                String name = ((Enum) obj).name();
                ensureOpen();
                jsonWriter.value(name);
                return this;
            } else {
                // Anything left over goes to the fallback encoder inside an object; with
                // MapEntryEncoder mode 0 this throws EncodeException.
                jsonWriter.beginObject();
                this.fallbackEncoder.encode(obj, this);
                jsonWriter.endObject();
                return this;
            }
        }
    }
}
