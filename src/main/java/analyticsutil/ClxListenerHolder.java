package analyticsutil;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import handles.ListenerHandle;

/**
 * Listener of the crash reporting origin, kept with the analytics it listens to.
 */
public final class ClxListenerHolder {
    public final AppMeasurementSdk measurementSdk;
    public final ListenerHandle listener;

    public ClxListenerHolder(AppMeasurementSdk measurementSdk, ListenerHandle listener) {
        this.measurementSdk = measurementSdk;
        this.listener = listener;
    }
}
