/*
 * Describes the algorithmic-darkening WebView feature. The framework supports it from API 33, and
 * isEnabled starts from the provider flag check in Feature, adding a WebView package version check
 * below API 29. Package info comes from WebViewPackageCompat on API 26 to 28 and by reflection
 * through FeatureSupport on earlier releases.
 */
package platform.compat;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import platform.compat.FeatureSupport;

public final class AlgorithmicDarkeningFeature extends Feature {
    /**
     * Anchored with \A, so only digits at the very start match, e.g. 104 in 104.0.5112.97.
     */
    public final Pattern versionPattern = Pattern.compile("\\A\\d+");

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
    }

    @Override
    public final boolean isSupported() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
    public final boolean isEnabled() {
        boolean enabled = super.isEnabled();
        if (enabled) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt < 29) {
                int webViewFlag = FeatureSupport.webViewFlags;
                PackageInfo packageInfo;
                if (sdkInt >= 26) {
                    packageInfo = WebViewPackageCompat.currentPackageInfo();
                } else {
                    packageInfo = null;
                    try {
                        packageInfo = FeatureSupport.getPackageInfoReflectively();
                    } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    }
                }
                // With no package info the feature is reported as disabled.
                if (packageInfo == null) {
                    return false;
                }
                // the WebView's major version must be at least 105
                Matcher matcher = this.versionPattern.matcher(packageInfo.versionName);
                // A version name that does not start with a digit fails find() and yields false.
                return matcher.find() && Integer.parseInt(packageInfo.versionName.substring(matcher.start(), matcher.end())) >= 105;
            }
        }
        return enabled;
    }
}
