package app.playerdialog;

/**
 * Told when AllowPermissionDialog closes after its allow button was pressed.
 */
public interface AllowListener {
    void confirm();
}
