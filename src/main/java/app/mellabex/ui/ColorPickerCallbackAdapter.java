package app.mellabex.ui;

import app.colorpicker.ColorSelectionListener;

/**
 * Links the colour picker to its dialog. ColorPickerDialog installs it as the picker's colour
 * listener.
 */
public final class ColorPickerCallbackAdapter implements ColorSelectionListener {
    public final ColorPickerDialog dialog;
    public ColorPickerCallbackAdapter(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }
}
