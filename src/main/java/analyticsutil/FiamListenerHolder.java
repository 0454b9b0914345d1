package analyticsutil;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import handles.ListenerHandle;

/**
 * Listener of the in-app messaging origin, kept with the analytics it listens to.
 */
public final class FiamListenerHolder {
    public final AppMeasurementSdk measurementSdk;
    public final ListenerHandle listener;

    public FiamListenerHolder(AppMeasurementSdk measurementSdk, ListenerHandle listener) {
        this.measurementSdk = measurementSdk;
        this.listener = listener;
    }
}
