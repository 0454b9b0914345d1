/*
 * Adjust callback that writes each attribution it is given to the app's error log, behind a fixed
 * "onAttributionRead: " prefix.
 */
package app.attribution;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionReadListener;

import app.support.AppUtils;

/**
 * Receives the attribution read at start-up.
 */
public final class AttributionListener implements OnAttributionReadListener {
    @Override
    public final void onAttributionRead(AdjustAttribution attribution) {
        AppUtils.logError("onAttributionRead: " + attribution);
    }
}
