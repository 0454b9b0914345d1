/*
 * Defines two string constants, each produced by AppUtils.decodeString when the class is
 * initialized.
 */
package constants;

import app.util2.AppUtils;

public abstract class ConstantStrings {
    public static final String defaultValue = AppUtils.decodeString("", "");
    public static final String policyEmail = AppUtils.decodeString("", "");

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
