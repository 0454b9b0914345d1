/*
 * A struct encoder whose behaviour depends on its mode. Mode 1 writes a Map.Entry as two fields,
 * key and value, through the given StructWriter. Every other mode throws an EncodeException naming
 * the object's canonical class name.
 */
package json;

import encoding.EncodeException;
import encoding.StructEncoder;
import encoding.StructWriter;

import fields.EntryFields;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class MapEntryEncoder implements StructEncoder {

    public final int mode;

    public MapEntryEncoder(int mode) {
        this.mode = mode;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.mode) {
            case 0:
                throw new EncodeException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                StructWriter writer = (StructWriter) obj2;
                Charset charset = EntryFields.CHARSET;
                // Both fields go through addObject. With JsonObjectEncoder as the writer, null
                // keys or values follow its null policy, and complex values are encoded
                // recursively.
                writer.addObject(EntryFields.KEY, entry.getKey());
                writer.addObject(EntryFields.VALUE, entry.getValue());
                return;
            default:
                throw new EncodeException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
