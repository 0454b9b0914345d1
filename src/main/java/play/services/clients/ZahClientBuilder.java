/*
 * Builds a Google Play services client for an API without options: the options object is cast to
 * NoOptions, and a zah client is created with the fixed value 39 plus the given looper, settings
 * and callbacks.
 */
package play.services.clients;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.service.zah;

public final class ZahClientBuilder extends Api.AbstractClientBuilder
{

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientsettings, Object obj, GoogleApiClient.ConnectionCallbacks connectioncallbacks, GoogleApiClient.OnConnectionFailedListener onconnectionfailedlistener)
    {
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) obj;
        return new zah(context, looper, 39, clientsettings, connectioncallbacks, onconnectionfailedlistener);
    }
}
