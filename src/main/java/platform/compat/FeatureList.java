/*
 * Caches the WebView provider's supported feature names in a set, read once at class
 * initialization.
 */
package platform.compat;

import java.util.Arrays;
import java.util.HashSet;

public abstract class FeatureList {
    public static final HashSet supported = new HashSet(Arrays.asList(KeyEventSender.provider.getSupportedFeatures()));
}
