/*
 * Owns one LoudnessEnhancer used to boost output volume. initEffect must run before setLoudness
 * has any effect: it lazily creates the enhancer on audio session 0, registers this object for
 * control and enable status changes, and enables it. setLoudness turns a level into a target gain
 * in millibels. Both methods log and swallow exceptions through e_2.t.
 */
package app.action;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;

import app.collections.Checks;
import app.ui.support.AppServiceLocator;
import com.bumptech.glide.e_2;

public final class LoudnessController implements AudioEffect.OnControlStatusChangeListener, AudioEffect.OnEnableStatusChangeListener {
    public static volatile LoudnessController instance;
    public static final AppServiceLocator lock = new AppServiceLocator();
    public LoudnessEnhancer loudnessEnhancer;

    public final void initEffect() {
        // Once an enhancer exists, repeated calls do nothing. If the constructor throws, the field
        // stays null and a later call tries again.
        if (this.loudnessEnhancer != null) {
            return;
        }
        try {
            this.loudnessEnhancer = new LoudnessEnhancer(0);
            this.loudnessEnhancer.setControlStatusListener(this);
            AudioEffect loudnessEnhancer2 = this.loudnessEnhancer;
            if (loudnessEnhancer2 != null) {
                loudnessEnhancer2.setEnableStatusListener(this);
            }
            AudioEffect loudnessEnhancer3 = this.loudnessEnhancer;
            if (loudnessEnhancer3 != null) {
                loudnessEnhancer3.setEnabled(true);
            }
        } catch (Exception e) {
            e_2.t("initAudioEffect", e);
        }
    }

    public final void setLoudness(float level) {
        // The level scales linearly and is truncated toward zero. For example, 10.0 gives 675 mB
        // (6.75 dB) and 0.5 gives 33.
        int targetGain = (int) (level * 67.5f);
        try {
            LoudnessEnhancer loudnessEnhancer = this.loudnessEnhancer;
            if (loudnessEnhancer != null) {
                loudnessEnhancer.setTargetGain(targetGain);
            }
        } catch (Exception e) {
            e_2.t("setTargetGain", e);
        }
    }

    @Override // android.media.audiofx.AudioEffect.OnControlStatusChangeListener
    public final void onControlStatusChange(AudioEffect audioEffect, boolean controlGranted) {
        Checks.checkNotNullParameter(audioEffect, "effect");
    }

    @Override // android.media.audiofx.AudioEffect.OnEnableStatusChangeListener
    public final void onEnableStatusChange(AudioEffect effect, boolean enabled) {
        Checks.checkNotNullParameter(effect, "effect");
    }
}
