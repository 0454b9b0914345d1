package android.support.v4.media;

/**
 * Shared helpers the shrinker pulled out of many callers: string building, a kept value and the
 * receiver check of an enum kept as an int (0 stands for null).
 */
public final class c_2 {
    public static String g(String prefix, int value) {
        return prefix + value;
    }

    public static String i(String first, String second) {
        return first + second;
    }

    public static String j(String first, String second, String third) {
        return first + second + third;
    }

    public static String l(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static StringBuilder o(String first, int second, String third, int fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static StringBuilder p(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static void t(int value, String name) {
        if (value == 0) {
            throw new NullPointerException(name);
        }
    }

    /**
     * What is left of a value the shrinker kept only for its side effect: nothing to do here, null included.
     */
    public static void w(Object value) {
    }
}
