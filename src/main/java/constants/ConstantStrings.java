package constants;

import app.util2.AppUtils;

public abstract class ConstantStrings {
    public static final String defaultValue = AppUtils.decodeString("", "");

    static {
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
    }
}
