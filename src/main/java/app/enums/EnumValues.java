package app.enums;

/**
 * The eight volume preset buttons of the booster tab, coded as 1..8 in button order: mute, 30%,
 * 60%, 100%, 125%, 150%, 175% and max. Each stands for a percent of the system volume; the part
 * above 100 is boost.
 */
public final class EnumValues {
    private static final int[] PERCENTS = {0, 30, 60, 100, 125, 150, 175, 200};

    // The codes of the first count buttons, in button order.
    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    public static int[] levels(int count) {
        return values(count);
    }

    public static int ordinal(int code) {
        return code - 1;
    }

    public static int getPercent(int code) {
        return PERCENTS[code - 1];
    }

    public static float getLevel(int code) {
        return PERCENTS[code - 1];
    }

    // The button's text, e.g. "125%".
    public static String getLabel(int code) {
        return PERCENTS[code - 1] + "%";
    }
}
