/*
 * Runnable posted for a VolumeFragment, where mode picks one of two jobs. Mode 0 refreshes the
 * volume slider and knob from the audio manager, but only while a shared static flag is set, and
 * it clears the flag so later runs do nothing until it is set again. Any other mode replays a
 * navigation the fragment stored in pendingName and pendingFlag, then clears both so it happens
 * only once.
 */
package app.volume;

import android.content.Context;
import android.widget.ProgressBar;

import app.collections.Checks;
import app.config.PlayerPreferences;
import app.dispatch.MultiHandler;
import equalizer.bassbooster.volumebooster.soundeffect.view.KnobNeedleView;

public final class DelayedTask implements Runnable {
    public final VolumeFragment fragment;
    public final int mode;

    public DelayedTask(VolumeFragment viewCompletion, int mode) {
        this.mode = mode;
        this.fragment = viewCompletion;
    }

    @Override
    public final void run() {
        final VolumeFragment fragment;
        int mode = this.mode;
        switch (mode) {
            case 0: {
                fragment = this.fragment;
                int defaultLevel = VolumeFragment.DEFAULT_LEVEL;

                Checks.checkNotNullParameter(fragment, "this$0");
                Context ctx = fragment.getContext();

                // Skipped when the fragment is detached and has no context, or when the flag is
                // already cleared.
                if (ctx != null && com.bumptech.glide.c_2.d) {
                    com.bumptech.glide.c_2.d = false;

                    MultiHandler audioUtil = fragment.audioManagerUtil;
                    if (audioUtil == null) {
                        Checks.throwUninitializedPropertyAccessException("audioManagerUtil");
                        throw null;
                    } else {
                        int volume = audioUtil.getVolume();
                        // savedVolume is re-synced to the live device volume before the slider is
                        // redrawn.
                        fragment.savedVolume = volume;

                        ProgressBar volumeProgress = fragment.sbVolumeProgress;
                        if (volumeProgress == null) {
                            Checks.throwUninitializedPropertyAccessException("sbVolumeProgress");
                            throw null;
                        }

                        // The slider position is the volume as a percent of the maximum,
                        // truncated: volume 7 with maximum 15 gives 700 / 15 = 46.67, which is set
                        // as 46.
                        float perc = volume * 100.0F;
                        audioUtil = fragment.audioManagerUtil;
                        if (audioUtil == null) {
                            Checks.throwUninitializedPropertyAccessException("audioManagerUtil");
                            throw null;
                        }
                        float scale = audioUtil.getMaxVolume();
                        volumeProgress.setProgress((int) (perc / scale));

                        KnobNeedleView knobNeedleView = fragment.knobNeedleView;
                        if (knobNeedleView == null) {
                            Checks.throwUninitializedPropertyAccessException("knobNeedleView");
                            throw null;
                        }

                        // The knob shows the volume stored in preferences, which can differ from
                        // the live device volume used for the slider.
                        knobNeedleView.setProgress(PlayerPreferences.preferenceManager.getAdsPrefs(ctx).getVolume());
                    }
                }
                break;
            }
            default: {
                fragment = this.fragment;
                int defaultLevel = VolumeFragment.DEFAULT_LEVEL;
                Checks.checkNotNullParameter(fragment, "this$0");
                String pendingName = fragment.pendingName;

                // Null means nothing is pending, so this run does nothing.
                if (pendingName != null) {
                    fragment.navigateTo(pendingName, fragment.pendingFlag);
                    // Clearing after navigating keeps a second run of this task from navigating
                    // again.
                    fragment.pendingName = null;
                    fragment.pendingFlag = false;
                }
                break;
            }
        }
    }

}
