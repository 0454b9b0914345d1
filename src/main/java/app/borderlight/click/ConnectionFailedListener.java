/*
 * Forwards every failed Google Play services connection result, unchanged, to P5.a and adds no
 * handling of its own.
 */
package app.borderlight.click;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.P5;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
   @Override
   public final void onConnectionFailed(ConnectionResult connectionResult) {
      P5.a(connectionResult);
   }
}
