package preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

/**
 * Stored state of the colour pickers that have a preference name: the picked colour, the cursor
 * point and the brightness slider position, each under the name with its own suffix.
 */
public final class ColorPickerPrefs {
    public static ColorPickerPrefs instance;
    public final SharedPreferences sharedPreferences;

    public ColorPickerPrefs(Context context) {
        this.sharedPreferences = context.getSharedPreferences("color_picker", Context.MODE_PRIVATE);
    }

    public static ColorPickerPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new ColorPickerPrefs(context);
        }
        return instance;
    }

    public final SharedPreferences getPreferences() {
        return sharedPreferences;
    }

    public final Point loadPoint(String name, Point defaultPoint) {
        int x = sharedPreferences.getInt(name + "_SELECTOR_X", defaultPoint.x);
        int y = sharedPreferences.getInt(name + "_SELECTOR_Y", defaultPoint.y);
        return new Point(x, y);
    }
}
