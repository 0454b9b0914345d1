/*
 * Formats a packed ARGB color as eight uppercase hex digits, alpha first; for example, 0x80FF0000
 * gives 80FF0000.
 */
package drawing;

import android.graphics.Color;

import java.util.Locale;

public final class ArgbHex {
    public final String argbHex;

    public ArgbHex(int argb) {
        int alpha = Color.alpha(argb);
        int red = Color.red(argb);
        int green = Color.green(argb);
        int blue = Color.blue(argb);
        
        // Each channel is 0 to 255, so %02X pads it to exactly two digits; for example, 5 becomes
        // 05.
        String value = "%02X%02X%02X%02X";
        Locale locale = Locale.getDefault();
        Object[] values = new Object[]{alpha, red, green, blue};
        this.argbHex = String.format(locale, value, values);
        
        // Results are not used
        Color.alpha(argb);
        Color.red(argb);
        Color.green(argb);
        Color.blue(argb);
    }
}
