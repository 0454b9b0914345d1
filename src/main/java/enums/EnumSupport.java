package enums;

/**
 * Enums kept as ints: the constants of an enum with n entries are 1..n, so 0 can stand for null.
 */
public final class EnumSupport {

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}
