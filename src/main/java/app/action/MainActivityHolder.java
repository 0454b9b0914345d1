/*
 * Holds a MainActivity reference as an ActivityHolderListener; the class declares nothing beyond
 * its constructor.
 */
package app.action;

import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import holder.ActivityHolderListener;

public final class MainActivityHolder implements ActivityHolderListener {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
