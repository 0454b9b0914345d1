/*
 * Holds one shared UTF-8 Charset; the class is abstract, so it exists only for this constant.
 */
package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class TextEncoding {
    public static final Charset charset = StandardCharsets.UTF_8;
}
