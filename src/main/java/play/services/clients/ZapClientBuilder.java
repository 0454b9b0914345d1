/*
 * Builds a Google Play services client from telemetry options by handing the context, looper,
 * settings, options and both callbacks unchanged to a new zap client.
 */
package play.services.clients;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.internal.service.zap;

public final class ZapClientBuilder extends Api.AbstractClientBuilder
{
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientsettings, Object obj, ConnectionCallbacks connectioncallbacks, OnConnectionFailedListener onconnectionfailedlistener)
    {
        // The options object must be TelemetryLoggingOptions; any other type throws
        // ClassCastException before the client is built.
        TelemetryLoggingOptions telemetryLoggingOptions = (TelemetryLoggingOptions) obj;
        return new zap(context, looper, clientsettings, telemetryLoggingOptions, connectioncallbacks, onconnectionfailedlistener);
    }
}
