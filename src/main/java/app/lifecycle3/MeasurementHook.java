package app.lifecycle3;

import android.os.Bundle;

/**
 * Takes an app event for the measurement service, by name with its parameters.
 */
public interface MeasurementHook {
    void logEvent(Bundle params, String name);
}
