/*
 * Seek bar listener that keeps the device volume, the fragment's saved state and the volume views
 * in step with the slider. Starting a drag records the volume and slider position before any
 * change. Each user move maps the 0 to 100 slider onto the device range and applies the result.
 * Releasing the slider hands the knob's value and the final slider position to the fragment's
 * runIfAllowed, along with two VolumeAdjustAction callbacks.
 */
package app.volume;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import app.collections.Checks;
import app.dispatch.MultiHandler;
import audio.AudioEffectManager;
import equalizer.bassbooster.volumebooster.soundeffect.view.KnobNeedleView;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VolumeFragment owner;
    /**
     * Upper end of the device volume range that the 0 to 100 slider is mapped onto.
     */
    public final int maxVolume;

    public VolumeSeekListener(VolumeFragment owner, int maxVolume) {
        this.owner = owner;
        this.maxVolume = maxVolume;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        ProgressBar progressToCheck = owner.sbVolumeProgress;
        if (progressToCheck == null) {
            Checks.throwUninitializedPropertyAccessException("sbVolumeProgress");
            throw null;
        }
        int currentProgress = progressToCheck.getProgress();
        KnobNeedleView knobNeedleView = owner.knobNeedleView;
        if (knobNeedleView == null) {
            Checks.throwUninitializedPropertyAccessException("knobNeedleView");
            throw null;
        }
        // The two actions differ only by their mode, 4 or 5.
        owner.runIfAllowed(knobNeedleView.getProgress(), currentProgress, new VolumeAdjustAction(owner, 4), new VolumeAdjustAction(owner, 5));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        MultiHandler audioUtil = owner.audioManagerUtil;
        if (audioUtil == null) {
            Checks.throwUninitializedPropertyAccessException("audioManagerUtil");
            throw null;
        } else {
            // Captured before any move in this drag changes the volume.
            owner.initialVolume = audioUtil.getVolume();
            ProgressBar volumeProgress = owner.sbVolumeProgress;
            if (volumeProgress == null) {
                Checks.throwUninitializedPropertyAccessException("sbVolumeProgress");
                throw null;
            } else {
                owner.initialProgress = volumeProgress.getProgress();
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // A vibration marks reaching either end of the slider, and only for user moves.
            if (progress == 0 || progress == 100) {
                AudioEffectManager vibrateUtil = owner.activityHelper;
                if (vibrateUtil == null) {
                    Checks.throwUninitializedPropertyAccessException("vibrateUtil");
                    throw null;
                }
                vibrateUtil.vibrate(-1);
            }
            // The integer product is divided as a float and truncated: maximum 15 at progress 50
            // gives 7.5, so 7, while progress 5 gives 0.75, so 0, which the check below lifts to
            // 1.
            int scaledValue = (int) (maxVolume * progress / 100.0F);
            // A non-zero slider position lifts the volume off zero
            if (scaledValue == 0 && progress != 0) {
                scaledValue = 1;
            }

            // The stored volume follows every user change.
            owner.savedVolume = scaledValue;
            MultiHandler audioUtil = owner.audioManagerUtil;
            if (audioUtil == null) {
                Checks.throwUninitializedPropertyAccessException("audioManagerUtil");
                throw null;
            }
            audioUtil.setVolume(scaledValue);
        }

        View progressDisplay = owner.sbVolumeProgress;
        if (progressDisplay == null) {
            Checks.throwUninitializedPropertyAccessException("sbVolumeProgress");
            throw null;
        }
        // This part runs for programmatic changes as well as user ones, and the update is posted
        // to the view's queue instead of running inside this callback.
        progressDisplay.post(new f0.n_2(owner, progress, 7));
        boolean isActivated = progress != 0;
        View systemVolumeIcon = owner.ivVolumeSystem;
        if (systemVolumeIcon == null) {
            Checks.throwUninitializedPropertyAccessException("ivVolumeSystem");
            throw null;
        }
        else {
            // The system volume icon shows as selected whenever the slider is above zero.
            systemVolumeIcon.setSelected(isActivated);
        }
    }
}
