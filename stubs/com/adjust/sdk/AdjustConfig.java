// Stand-in for the Adjust SDK 5 (not served here): the SDK configuration, kept as given.
package com.adjust.sdk;

import android.content.Context;

public final class AdjustConfig {
    final Context context;
    final String appToken;
    final String environment;
    LogLevel logLevel;
    boolean preinstallTracking;
    OnAttributionChangedListener attributionChangedListener;

    /**
     * The token and environment are taken unchecked; the Adjust SDK refuses to start with an
     * invalid config.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void enablePreinstallTracking() {
        this.preinstallTracking = true;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.attributionChangedListener = listener;
    }
}
