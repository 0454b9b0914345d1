/*
 * Filters analytics events and listener registrations by origin before passing them to an
 * AppMeasurementSdk. forwardEvent runs three EventRules checks in turn and only then hands the
 * bundle on. registerListener keeps at most one wrapper per origin in a concurrent map, and it
 * builds wrappers only for the "fiam" and "clx" origins.
 */
package analytics.bridge;

import analyticsutil.ClxListenerHolder;
import analyticsutil.EventRules;
import analyticsutil.FiamListenerHolder;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import handles.ListenerHandle;

import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsBridge implements AnalyticsGateway {
    public static volatile AnalyticsBridge instance = null;

    public final AppMeasurementSdk measurementSdk;
    public final ConcurrentHashMap listeners;

    public AnalyticsBridge(AppMeasurementSdk appMeasurementSdk) {
        Preconditions.checkNotNull(appMeasurementSdk);
        this.measurementSdk = appMeasurementSdk;
        this.listeners = new ConcurrentHashMap();
    }

    @Override
    public final void forwardEvent(Bundle bundle, String origin, String name) {
        // A blocked origin, an invalid event or a disallowed one each returns silently, so the
        // caller gets no sign that nothing was sent.
        if (EventRules.blockedOrigins.contains(origin)) {
            return;
        }
        if (!EventRules.isValidEvent(bundle, name)) {
            return;
        }
        if (EventRules.isAllowedFor(bundle, origin, name)) {
            // The bundle is changed in place, so for origin "clx" and event "_ae" the caller's
            // bundle still holds the added "_r" value of 1 after the call.
            if ("clx".equals(origin) && "_ae".equals(name)) {
                bundle.putLong("_r", 1L);
            }
            measurementSdk.a.zzz(origin, name, bundle);
        }
    }

    @Override
    public final ListenerHandle registerListener(ListenerHandle listener, String origin) {
        if (EventRules.blockedOrigins.contains(origin)) {
            return null;
        }
        // Only one listener per origin
        if (!origin.isEmpty() && listeners.containsKey(origin) && listeners.get(origin) != null) {
            return null;
        }

        // Any origin other than "fiam" or "clx" leaves wrapper null, so nothing is stored and null
        // is returned, as for blocked origins and occupied slots.
        Object wrapper = null;
        if ("fiam".equals(origin)) {
            wrapper = new FiamListenerHolder(measurementSdk, listener);
        } else if ("clx".equals(origin)) {
            wrapper = new ClxListenerHolder(measurementSdk, listener);
        }

        if (wrapper != null) {
            listeners.put(origin, wrapper);
            return new ListenerHandle(this, origin, 17);
        }
        return null;
    }
}
