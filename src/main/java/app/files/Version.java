/*
 * Represents the fixed version 1.9.0 as one comparable integer, shared through the INSTANCE that
 * the static initializer creates.
 */
package app.files;

import app.collections.Checks;
import ranges.IntRange;

public final class Version implements Comparable {

    public final int versionCode;

    public static final Version INSTANCE;

    public Version() {
        if (!(new IntRange(0, 255, 1)).contains(1) ||
            !(new IntRange(0, 255, 1)).contains(9) ||
            !(new IntRange(0, 255, 1)).contains(0)) {
            throw new IllegalArgumentException("Version components are out of range: 1.9.0".toString());
        }
        // Each component takes one byte: 1 << 16 is 65536 and 9 << 8 is 2304, so the code is
        // 67840.
        int code1 = 1 << 16;
        int code2 = 9 << 8;
        int code3 = 0;
        int versionCode = code1 + code2 + code3;
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        return "1.9.0";
    }

    @Override
    public final int compareTo(Object other) {
        Version o = (Version) other;
        Checks.checkNotNullParameter(o, "other");
        // Versions are ordered by subtracting their codes. Codes packed from byte-sized components
        // stay far below int range, so the difference cannot overflow.
        return versionCode - o.versionCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Version)) {
            // A non-Version argument is turned into null, so the check below returns false for it.
            other = null;
        }
        Version o = (Version) other;
        return o != null && versionCode == o.versionCode;
    }

    @Override
    public final int hashCode() {
        return versionCode;
    }

    static {
        INSTANCE = new Version();
    }
}
