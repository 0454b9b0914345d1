package android.support.v4.media;

import android.media.browse.MediaBrowser;

import mediaconnection.ServiceConnectionHolder;

/**
 * Connection callback of a media browser; passes each outcome on to its holder.
 */
public final class b_2 extends MediaBrowser.ConnectionCallback {
    public final ServiceConnectionHolder holder;

    public b_2(ServiceConnectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onConnected() {
        holder.onConnected();
    }

    @Override
    public void onConnectionSuspended() {
        holder.onConnectionSuspended();
    }

    @Override
    public void onConnectionFailed() {
        holder.onConnectionFailed();
    }
}
