// Stand-in for the native string decoder library (not shipped here): loaded, but decodes nothing.
package ltd.zank.decode;

import java.nio.charset.StandardCharsets;

public final class Decoder {
    /* The library counts as loaded. */
    public static boolean loaded = true;
    /* No decoder is available, so callers keep their input. */
    public static boolean available = false;

    private Decoder() {
    }

    /* Decodes nothing: the input comes back as it is. */
    public static byte[] decodeBytesNative(String value, String key) {
        return value.getBytes(StandardCharsets.UTF_8);
    }
}
