/*
 * Holds only a reference to an EqEditActivity and declares no methods of its own.
 */
package app.equalizer.ui;

import equalizer.bassbooster.volumebooster.soundeffect.main.equalizer.EqEditActivity;

public final class EqItemOperateListener {
    public final EqEditActivity activity;

    public EqItemOperateListener(EqEditActivity eqEditActivity) {
        this.activity = eqEditActivity;
    }
}
