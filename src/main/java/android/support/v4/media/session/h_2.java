package android.support.v4.media.session;

import android.media.session.MediaController;
import android.media.session.PlaybackState;

/**
 * Controller of another app's media session on the platform controller: h() gives its playback
 * state (a is the state code, 3 playing), o() its transport controls.
 */
public final class h_2 {
    public final MediaController controller;

    public h_2(MediaController controller) {
        this.controller = controller;
    }

    public final State h() {
        PlaybackState state = controller.getPlaybackState();
        return state != null ? new State(state.getState()) : null;
    }

    public final Controls o() {
        return new Controls(controller.getTransportControls());
    }

    public static final class State {
        public final int a;

        public State(int a) {
            this.a = a;
        }
    }

    /**
     * a pause, b play, c next track, d previous track.
     */
    public static final class Controls {
        public final MediaController.TransportControls controls;

        public Controls(MediaController.TransportControls controls) {
            this.controls = controls;
        }

        public final void a() {
            controls.pause();
        }

        public final void b() {
            controls.play();
        }

        public final void c() {
            controls.skipToNext();
        }

        public final void d() {
            controls.skipToPrevious();
        }
    }
}
