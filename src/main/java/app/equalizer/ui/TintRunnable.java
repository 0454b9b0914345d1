/*
 * Runnable that applies a ColorStateList tint to one AppCompatImageView through ImageTintHelper
 * when it runs, so the tint can be posted to run later.
 */
package app.equalizer.ui;

import android.content.res.ColorStateList;

import androidx.appcompat.widget.AppCompatImageView;

import app.collections.Checks;

import app.widget.ImageTintHelper;

public final class TintRunnable implements Runnable {
    public final int action;
    public final ColorStateList tint;
    public final AppCompatImageView icon;

    public TintRunnable(AppCompatImageView appCompatImageView, ColorStateList colorStateList, int i) {
        this.action = i;
        this.icon = appCompatImageView;
        this.tint = colorStateList;
    }

    @Override
    public final void run() {
        int i = this.action;
        ColorStateList colorStateList = this.tint;
        AppCompatImageView appCompatImageView = this.icon;
        // Both branches do the same thing, so the action value passed to the constructor does not
        // change the result.
        switch (i) {
            case 0:
                Checks.checkParameter(appCompatImageView, "$it");
                ImageTintHelper.setTint(appCompatImageView, colorStateList);
                break;
            default:
                Checks.checkParameter(appCompatImageView, "$it");
                ImageTintHelper.setTint(appCompatImageView, colorStateList);
                break;
        }
    }
}
