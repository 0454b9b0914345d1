package tasks;

import android.app.Activity;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import equalizer.bassbooster.volumebooster.soundeffect.music.MusicControllerFragment;

/**
 * Deferred step of the equalizer guide, posted after the band hint: on the main screen it plays the
 * player panel's guide animation while the "tap to open player" prompt is showing. Every kind
 * behaves the same.
 */
public final class ActivityTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (!(activity instanceof MainActivity) || activity.isFinishing()) {
            return;
        }
        MusicControllerFragment musicFragment = ((MainActivity) activity).findMusicFragment();
        if (musicFragment == null) {
            return;
        }
        View tapView = musicFragment.tapOpenPlayerView;
        LottieAnimationView animView = musicFragment.playerAnimView;
        if ((tapView == null || tapView.getVisibility() == View.VISIBLE) && animView != null) {
            animView.setVisibility(View.VISIBLE);
            animView.playAnimation();
        }
    }
}
