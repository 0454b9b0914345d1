package app.handler;

import android.text.Spanned;

/**
 * Html text for the guide and permission pages, parsed in the legacy mode.
 */
public final class HtmlCompat {
    public static Spanned fromHtml(String source) {
        return androidx.core.text.HtmlCompat.fromHtml(source, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
