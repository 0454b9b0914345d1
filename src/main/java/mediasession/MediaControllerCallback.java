package mediasession;

import android.support.v4.media.session.e_2;

import app.music.ui.ConnectionCallbackBase;

/**
 * Callback registered on a controller reached through a media browser; it reports like the
 * platform session callback.
 */
public final class MediaControllerCallback extends e_2 {

    public MediaControllerCallback(ConnectionCallbackBase listener) {
        super(listener);
    }
}
