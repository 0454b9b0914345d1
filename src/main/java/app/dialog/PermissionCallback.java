package app.dialog;

/**
 * Told how a permission sheet closed: onChecked when its allow button was pressed, onUnchecked
 * otherwise.
 */
public interface PermissionCallback {
    void onChecked();

    void onUnchecked();
}
