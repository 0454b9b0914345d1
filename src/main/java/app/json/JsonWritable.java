/*
 * Lets an object write itself to an Android JsonWriter, propagating IOException.
 */
package app.json;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonWritable {
    void write(JsonWriter jsonWriter) throws IOException;
}
