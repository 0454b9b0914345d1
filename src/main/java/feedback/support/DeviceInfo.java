/*
 * Builds a feedback report: the user's description, a blank line, then device details (app
 * version, brand and model, OS release, screen pixels, activity and application locales, and the
 * short time-zone name) separated by strings from AppUtils.decodeString. getAppVersion supplies
 * the version from an assets properties file and the package manager. Failures in either method
 * give empty strings rather than exceptions.
 */
package feedback.support;

import app.collections.Checks;
import app.util2.AppUtils;

import java.util.Properties;
import java.util.TimeZone;

import ltd.zank.feedback.FeedbackActivity;

public final class DeviceInfo {
    public static final String decodedText = AppUtils.decodeString("", "");

    public static final String decodedTextAlt = AppUtils.decodeString("", "");

    public static final DeviceInfo instance = new DeviceInfo();

    public static String buildReport(FeedbackActivity activity, String description) {
        String result = "";
        try {
            // A null description throws here and is caught below, so the method then returns the
            // empty string.
            final StringBuffer sb = description.length() == 0 ? new StringBuffer() : new StringBuffer(description);

            sb.append("\n\n");

            sb.append("(" + "App " + getAppVersion(activity));
            sb.append(", " + "Model " + android.os.Build.BRAND + " " + android.os.Build.MODEL);
            sb.append("" + android.os.Build.VERSION.RELEASE);
            sb.append(AppUtils.decodeString("", ""));
            sb.append(activity.getResources().getDisplayMetrics().widthPixels + "" + activity.getResources().getDisplayMetrics().heightPixels);

            sb.append(AppUtils.decodeString("", ""));

            // Locales are written as language_country, e.g. en_US; the activity's Resources and
            // the application's Resources are read separately.
            sb.append(activity.getResources().getConfiguration().locale.getLanguage() + "_" + activity.getResources().getConfiguration().locale.getCountry());

            sb.append(AppUtils.decodeString("", ""));

            sb.append(activity.getApplicationContext().getResources().getConfiguration().locale.getLanguage() + "_" + activity.getApplicationContext().getResources().getConfiguration().locale.getCountry());

            sb.append(AppUtils.decodeString("", ""));

            // Passing false asks for the standard-time name, so a zone shows e.g. PST even while
            // daylight time applies.
            sb.append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));

            sb.append(AppUtils.decodeString("", ""));

            result = sb.toString();
        } catch (Exception e) {

        }
        Checks.checkExpressionNotNull(result, AppUtils.decodeString("", ""));
        return result;
    }

    public static String getAppVersion(FeedbackActivity activity) {
        try {
            final Properties properties = new Properties();
            properties.load(activity.getAssets().open(AppUtils.decodeString("", "")));
            if (properties.containsKey(AppUtils.decodeString("", ""))) {
                // The version is returned only when the properties contain the looked-up key, e.g.
                // Version 2.3 followed by that key's value; otherwise the method falls through to
                // the empty string.
                return "Version " + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName + " " + properties.getProperty(AppUtils.decodeString("", ""));
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return "";
    }
}
