package app.mellabex.ui;

import android.content.res.ColorStateList;

import androidx.core.widget.ImageViewCompat;

import app.colorpicker.ColorSelectionListener;
import drawing.ArgbHex;

/**
 * Links the colour picker to its dialog. ColorPickerDialog installs it as the picker's colour
 * listener.
 */
public final class ColorPickerCallbackAdapter implements ColorSelectionListener {
    public final ColorPickerDialog dialog;
    public ColorPickerCallbackAdapter(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Keeps the colour as "#AARRGGBB" for the select button and tints the preview swatch with it.
     */
    @Override
    public final void onColorSelected(int color, boolean fromUser) {
        dialog.selectedColor = "#" + new ArgbHex(color).argbHex;
        if (dialog.previewIcon != null) {
            ImageViewCompat.setImageTintList(dialog.previewIcon, ColorStateList.valueOf(color));
        }
    }
}
