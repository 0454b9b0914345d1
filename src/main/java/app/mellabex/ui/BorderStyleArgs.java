package app.mellabex.ui;

import equalizer.bassbooster.volumebooster.soundeffect.border.MellaBexActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Notch type callback bound to the border lighting screen and a fixed index.
 */
public final class BorderStyleArgs implements NotchTypeCallback {
    public final int styleIndex;
    public final MellaBexActivity activity;

    /**
     * Holds the screen and the style index; both fields are final and set only here.
     */
    public BorderStyleArgs(@NotNull MellaBexActivity activity, int styleIndex) {
        this.styleIndex = styleIndex;
        this.activity = activity;
    }

}
