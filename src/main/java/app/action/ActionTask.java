/*
 * Runnable that applies a stored gain, then runs a callback: run() passes gain to setLoudness on
 * the object returned by getBillingHelper() of the shared LoudnessController.lock, then invokes
 * action, so the callback runs after the loudness change.
 */
package app.action;

import app.collections.Checks;
import kotlin.jvm.functions.Function0;
import app.volume.VolumeToastAction;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;

public final class ActionTask implements Runnable {
    public final float gain;
    public final Function0 action;

    public ActionTask(float gain, VolumeToastAction action) {
        this.gain = gain;
        this.action = action;
    }

    @Override
    public final void run() {
        int i = MainActivity.defaultFlag;
        Function0 action = this.action;
        Checks.checkNotNullParameter(action, "$action");
        LoudnessController.lock.getBillingHelper().setLoudness(this.gain);
        action.invoke();
    }
}
