/*
 * Holds DEFAULT, the StandardCharsets UTF-8 instance also exposed as Charsets.DEFAULT.
 */
package text.split;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class TextCharsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
}
