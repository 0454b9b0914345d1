package app.colorpicker;

/**
 * Told the colour the picker now shows; fromUser is false when code set it.
 */
public interface ColorSelectionListener {
    void onColorSelected(int color, boolean fromUser);
}
