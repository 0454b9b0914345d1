package app.rom;

import java.lang.reflect.Method;

import app.util2.RomInfoHolder;

/**
 * Brand lists for telling ROMs apart. The first entry of each list is the name the brand is
 * reported under; the others are further BRAND or MANUFACTURER values of the same maker.
 */
public final class RomUtils {
    public static final String[] emuiBrands = {"huawei"};
    public static final String[] vivoBrands = {"vivo"};
    public static final String[] googleBrands = {"google"};
    public static final String[] oppoBrands = {"oppo"};
    public static final String[] letvBrands = {"leeco", "letv"};
    public static final String[] uiVersionBrands = {"360", "qiku"};
    public static final String[] miFavorBrands = {"zte"};
    public static final String[] romVersionBrands = {"oneplus"};
    public static final String[] romIdBrands = {"nubia"};
    public static final String[] tenthBrands = {"coolpad", "yulong"};
    public static final String[] eleventhBrands = {"lg", "lge"};
    public static final String[] twelfthBrands = {"xiaomi"};
    public static final String[] thirteenthBrands = {"samsung"};
    public static final String[] fourteenthBrands = {"meizu"};
    public static final String[] fifteenthBrands = {"lenovo"};
    public static final String[] sixteenthBrands = {"smartisan", "deltainno"};
    public static final String[] seventeenthBrands = {"htc"};
    public static final String[] eighteenthBrands = {"sony"};
    public static final String[] nineteenthBrands = {"gionee", "amigo"};
    public static final String[] twentiethBrands = {"motorola"};

    /** Found once and then reused. */
    public static RomInfoHolder romInfo;

    public static boolean matchesBrand(String brand, String manufacturer, String[] names) {
        for (String name : names) {
            if (name.equals(brand) || name.equals(manufacturer)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The value of a system property, or "" when it is not set or cannot be read.
     */
    public static String getSystemProperty(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, name, "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
