package session;

import android.media.session.MediaController;
import android.media.session.MediaSessionManager;

import app.borderlight.click.UiActionRunnable;

import equalizer.bassbooster.volumebooster.soundeffect.music.service.MusicControllerService;

import java.util.List;

/**
 * When the set of active media sessions changes, the service registers again on the main thread,
 * so that it follows the chosen player's new session.
 */
public final class SessionsListener implements MediaSessionManager.OnActiveSessionsChangedListener {
    public final MusicControllerService service;

    public SessionsListener(MusicControllerService service) {
        this.service = service;
    }

    @Override
    public final void onActiveSessionsChanged(List<MediaController> controllers) {
        service.handler.post(new UiActionRunnable(service, 10));
    }
}
