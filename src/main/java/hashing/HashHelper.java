package hashing;

import java.util.Locale;

import app.support.AppUtils;

/**
 * Small shared pieces of the data classes and logs: one step of a field-by-field hash, string
 * building, and a debug line of a label with a number.
 */
public final class HashHelper {

    // One step of a data class hash: (acc + s.hashCode()) * multiplier.
    public static int combine(String s, int acc, int multiplier) {
        return (acc + s.hashCode()) * multiplier;
    }

    public static int mixHash(String s, int acc, int multiplier) {
        return combine(s, acc, multiplier);
    }

    public static String concat(String first, int a, String second, int b) {
        return first + a + second + b;
    }

    public static String concat(StringBuilder sb, Object value, String end) {
        return sb.append(value).append(end).toString();
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static String toLowerCase(Locale locale, String localeName, String value, Locale target, String message) {
        return value.toLowerCase(target);
    }

    public static void logValue(String label, int value) {
        AppUtils.logError(label + value);
    }

    public static void logInt(String label, int value) {
        logValue(label, value);
    }
}
