package android.support.v4.media.session;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Bundle;

import app.music.ui.ConnectionCallbackBase;
import equalizer.bassbooster.volumebooster.soundeffect.music.MusicControllerFragment;
import equalizer.bassbooster.volumebooster.soundeffect.music.service.MusicControllerService;

/**
 * Media session callback: passes the playing state and the track's title and artist to the music
 * panel through its listener.
 */
public class e_2 extends MediaController.Callback {
    public final ConnectionCallbackBase listener;

    public e_2(ConnectionCallbackBase listener) {
        this.listener = listener;
    }

    @Override
    public void onPlaybackStateChanged(PlaybackState state) {
        if (listener != null && state != null) {
            MusicControllerFragment fragment = listener.fragment;
            fragment.musicState = MusicControllerService.mapPlaybackState(state.getState());
            fragment.updateMusicState();
        }
    }

    @Override
    public void onMetadataChanged(MediaMetadata metadata) {
        if (listener != null && metadata != null) {
            Bundle bundle = new Bundle();
            String title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
            if (title != null) {
                bundle.putString(app.util2.AppUtils.decodeString("", ""), title);
            }
            String artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
            if (artist != null && !artist.equals("<unknown>")) {
                bundle.putString(app.util2.AppUtils.decodeString("", ""), artist);
            }
            listener.onMetadataUpdate(bundle);
        }
    }
}
