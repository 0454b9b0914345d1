/*
 * Holds two int constants, both 0, and six static getters for decoded strings. Each getter calls
 * AppUtils.decodeString again on every call instead of caching, and the static block runs its
 * decodes once when the class is first initialized. The class is abstract and has only static
 * members.
 */
package app.config;

import app.util2.AppUtils;

/**
 * Static accessors for encoded string constants.
 */
public abstract class PrefKeys {

    public static final int DEFAULT_FLAG = 0;

    public static final int keyIndex = 0;

    static {
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
    }

    public static final String getFirstKey() {
        return AppUtils.decodeString("", "");
    }

    public static final String getSecondKey() {
        return AppUtils.decodeString("", "");
    }

    public static final String getThirdKey() {
        return AppUtils.decodeString("", "");
    }

    public static final String getFourthKey() {
        return AppUtils.decodeString("", "");
    }

    public static final String getFifthKey() {
        return AppUtils.decodeString("", "");
    }

    public static final String getSixthKey() {
        return AppUtils.decodeString("", "");
    }

}
