package analytics.bridge;

import android.os.Bundle;

import handles.ListenerHandle;

/**
 * Passes other components' events to analytics and lets them listen to analytics by origin.
 */
public interface AnalyticsConnector {
    void forwardEvent(Bundle bundle, String origin, String name);

    ListenerHandle registerListener(ListenerHandle listener, String origin);
}
