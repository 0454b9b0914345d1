/*
 * Relays a media controller's updates to the music panel. A playback change is mapped through
 * MusicControllerService into the fragment's musicState before the status is redrawn; a metadata
 * change is repacked into a Bundle for the listener. Either callback returns early when the
 * listener or the incoming value is null.
 */
package android.support.v4.media.session;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Bundle;

import app.music.ui.ConnectionCallbackBase;

import equalizer.bassbooster.volumebooster.soundeffect.music.MusicControllerFragment;
import equalizer.bassbooster.volumebooster.soundeffect.music.service.MusicControllerService;

/**
 * Media-session callback that MusicControllerService registers on the chosen player's controller:
 * playback state and track info go on to the music panel.
 */
public class e_2 extends MediaController.Callback {
    public final ConnectionCallbackBase listener;

    public e_2(ConnectionCallbackBase listener) {
        this.listener = listener;
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackState state) {
        if (listener == null || state == null) {
            return;
        }
        MusicControllerFragment fragment = listener.fragment;
        // The state is mapped first so that updateMusicStatus reads the new value, not the raw
        // platform code.
        fragment.musicState = MusicControllerService.mapPlaybackState(state.getState());
        fragment.updateMusicStatus();
    }

    @Override
    public final void onMetadataChanged(MediaMetadata metadata) {
        if (listener == null || metadata == null) {
            return;
        }
        Bundle bundle = new Bundle();
        String title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
        if (title != null) {
            bundle.putString(ConnectionCallbackBase.TITLE_KEY, title);
        }
        String artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
        // An artist given as "<unknown>" is left out, so the bundle may carry a title, an artist,
        // both or neither.
        if (artist != null && !artist.equals("<unknown>")) {
            bundle.putString(ConnectionCallbackBase.ARTIST_KEY, artist);
        }
        listener.onMetadataUpdate(bundle);
    }
}
