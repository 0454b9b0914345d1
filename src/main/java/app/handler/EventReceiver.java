package app.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import equalizer.bassbooster.volumebooster.soundeffect.music.MusicControllerFragment;

/**
 * Receives the music broadcast for the player panel and has it refresh the playing track.
 */
public final class EventReceiver extends BroadcastReceiver {
    public final Object target;

    public EventReceiver(Object target) {
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (target instanceof MusicControllerFragment) {
            ((MusicControllerFragment) target).updateMusicStatus();
        }
    }
}
