/*
 * Reports multi-process WebView mode as on only when the base check passes, the MULTI_PROCESS flag
 * is set and the provider's statics say so. If the flag is set but
 * WebViewFeatures.multiProcessFeature is not enabled, it throws UnsupportedOperationException
 * rather than returning false.
 */
package platform.compat;

import flags.FlagChecker;

import platform.compat.FeatureSupport;

public final class MultiProcessFeature extends FeatureBase {
    @Override
    public final boolean isEnabled() {
        if (!super.isEnabled()) {
            return false;
        }
        if (FlagChecker.isFlagSet("MULTI_PROCESS")) {
            int webViewFlag = FeatureSupport.webViewFlags;
            if (!WebViewFeatures.multiProcessFeature.isEnabled()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            } else if (KeyEventSender.provider.getStatics().isMultiProcessEnabled()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public MultiProcessFeature(String str, String str2, int i) {
        super(str, str2, i);
    }
}
