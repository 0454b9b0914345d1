/*
 * A scalar encoder whose behaviour depends on its mode. Mode 0 casts the value to String and
 * writes it as a string; any other mode casts it to Boolean and writes it as a boolean.
 */
package json;

import encoding.ScalarEncoder;
import encoding.ScalarWriter;

import java.io.IOException;

public final class ValueEncoder implements ScalarEncoder {

    public final int mode;

    public ValueEncoder(int mode) {
        this.mode = mode;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                ScalarWriter writer = (ScalarWriter) obj2;
                writer.writeString(str);
                return;
            default:
                // A value of any other type fails this cast with a ClassCastException.
                Boolean bool = (Boolean) obj;
                ScalarWriter writer2 = (ScalarWriter) obj2;
                writer2.writeBoolean(bool.booleanValue());
                return;
        }
    }
}
