/*
 * Connects one rotary knob of the equalizer screen to the audio effects: mode 0 drives bass boost
 * and any other mode drives the virtualizer. Each KnobController callback branches on the mode and
 * touches the matching fragment views and effect. Value updates select the knob background, move
 * the light bar, set the effect strength and, when flagged, persist the value. Angle updates move
 * the light bar, and the start and animated-value callbacks start or cancel vibration through the
 * fragment's progressHelper. Each view and effect field is null-checked before use.
 */
package app.equalizer.ui;

import android.content.Context;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Virtualizer;
import android.os.Vibrator;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import app.collections.Checks;
import app.config.PlayerPreferences;
import app.permission.PreferenceStore;
import app.ui.support.AppServiceLocator;
import app.view.target.KnobController;
import audio.AudioEffectManager;
import equalizer.bassbooster.volumebooster.soundeffect.view.KnobLightBarView;

public final class KnobCallback implements KnobController {

    /**
     * 0 selects the bass-boost knob; every other value, not just 1, selects the virtualizer.
     */
    public final int mode;
    public final EqualizerFragment fragment;
    public final Context context;

    public KnobCallback(EqualizerFragment fragment, FragmentActivity act, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.context = act;
    }

    @Override
    public final void reset() {
        // Both modes play the same toggle animation, so reset does not depend on the mode.
        switch (mode) {
            case 0: {
                fragment.playToggleAnimation();
                return;
            }
            default: {
                fragment.playToggleAnimation();
                return;
            }
        }
    }

    @Override
    public final void setValueWithFlag(float value, Boolean fromUserOrInit) {
        switch (mode) {
            case 0: {
                EqualizerFragment f = fragment;
                Context c = context;
                View deco = f.boostBackground;
                if (deco != null) {
                    // The background is selected for any positive value, so 0 shows the unselected
                    // state and 0.1 already selects it.
                    deco.setSelected(value > 0.0f);
                }
                AppCompatImageView iv = f.boostBackground;
                if (iv != null) {
                    // applyKnobBackground is called after setSelected has updated the same view.
                    f.applyKnobBackground(iv, c, false);
                }
                KnobLightBarView lb = f.boostLightBar;
                if (lb != null) {
                    lb.setProgress(value);
                }
                // Strength is set only when the effect reports that it is supported. Any exception
                // from the effect is caught and passed on with the error tag, so the view updates
                // above still stand.
                try {
                    BassBoost bassBoost = f.bassBoost;
                    if (bassBoost != null && bassBoost.getStrengthSupported()) {
                        BassBoost strengthTarget = f.bassBoost;
                        Checks.checkNotNull(strengthTarget);
                        // The knob value is multiplied by 10 and truncated to a short, so 37.5
                        // becomes strength 375 and 37.59 also becomes 375.
                        strengthTarget.setStrength((short) (value * 10));
                    }
                } catch (Exception e) {
                    com.bumptech.glide.e_2.t("bassBoostChangeError", e);
                }
                // Only a true flag persists the value; false leaves the saved strength unchanged.
                // The value goes both into the cached PlayerPreferences field and into the store
                // under bassStrengthKey.
                if (Checks.areEqual(fromUserOrInit, (Boolean) true)) {
                    PlayerPreferences prefs = PlayerPreferences.preferenceManager.getAdsPrefs(c);
                    prefs.bassStrength = value;
                    AppServiceLocator companion = PreferenceStore.defaultStore;
                    AppServiceLocator.getPrefsStore(prefs.context).putFloat2(PlayerPreferences.bassStrengthKey, value);
                }
                return;
            }
            default: {
                EqualizerFragment f = fragment;
                Context c = context;
                View deco = f.virtualizerBackground;
                if (deco != null) {
                    deco.setSelected(value > 0.0f);
                }
                AppCompatImageView iv = f.virtualizerBackground;
                if (iv != null) {
                    f.applyKnobBackground(iv, c, false);
                }
                KnobLightBarView lb = f.virtualizerLightBar;
                if (lb != null) {
                    lb.setProgress(value);
                }
                try {
                    Virtualizer virtualizer = f.virtualizer;
                    if (virtualizer != null && virtualizer.getStrengthSupported()) {
                        Virtualizer strengthTarget = f.virtualizer;
                        Checks.checkNotNull(strengthTarget);
                        // Same scaling as the bass branch: a value of 60 gives virtualizer
                        // strength 600.
                        strengthTarget.setStrength((short) (value * 10));
                    }
                } catch (Exception e) {
                    com.bumptech.glide.e_2.t("virtualizerChangeError", e);
                }
                // Persists under virtualizerStrengthKey, with the same true-only rule as the bass
                // branch.
                if (Checks.areEqual(fromUserOrInit, (Boolean) true)) {
                    PlayerPreferences prefs = PlayerPreferences.preferenceManager.getAdsPrefs(c);
                    prefs.virtualizerStrength = value;
                    AppServiceLocator companion = PreferenceStore.defaultStore;
                    AppServiceLocator.getPrefsStore(prefs.context).putFloat2(PlayerPreferences.virtualizerStrengthKey, value);
                }
                return;
            }
        }
    }

    /**
     * Ignores both arguments, cancels any vibration in progress, and then calls refreshMain on the
     * fragment.
     */
    @Override
    public final void setValueAnimated(float value, boolean fromUser) {
        switch (mode) {
            case 0: {
                EqualizerFragment f = fragment;
                AudioEffectManager ph = f.progressHelper;
                if (ph != null) {
                    // progressHelper's vibrator field is cast to Vibrator, so it must hold a
                    // Vibrator or null, or a ClassCastException follows.
                    Vibrator vibrator = (Vibrator) ph.vibrator;
                    if (vibrator != null) {
                        vibrator.cancel();
                    }
                }
                f.refreshMain();
                return;
            }
            default: {
                EqualizerFragment f = fragment;
                AudioEffectManager ph = f.progressHelper;
                if (ph != null) {
                    Vibrator vibrator = (Vibrator) ph.vibrator;
                    if (vibrator != null) {
                        vibrator.cancel();
                    }
                }
                f.refreshMain();
                return;
            }
        }
    }

    @Override
    public final void setAngle(float angle) {
        switch (mode) {
            case 0: {
                EqualizerFragment f = fragment;
                KnobLightBarView lb = f.boostLightBar;
                if (lb != null) {
                    // The light bar receives the raw angle as its degree, unchanged by the mode.
                    lb.setDegree(angle);
                }
                return;
            }
            default: {
                EqualizerFragment f = fragment;
                KnobLightBarView lb = f.virtualizerLightBar;
                if (lb != null) {
                    lb.setDegree(angle);
                }
                return;
            }
        }
    }

    @Override
    public final void start() {
        switch (mode) {
            case 0: {
                EqualizerFragment f = fragment;
                AudioEffectManager ph = f.progressHelper;
                if (ph != null) {
                    // Starting a turn calls vibrate with 0 on the progressHelper, and
                    // setValueAnimated is the callback that cancels it.
                    ph.vibrate(0);
                }
                return;
            }
            default: {
                EqualizerFragment f = fragment;
                AudioEffectManager ph = f.progressHelper;
                if (ph != null) {
                    ph.vibrate(0);
                }
                return;
            }
        }
    }
}
