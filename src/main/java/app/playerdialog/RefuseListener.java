package app.playerdialog;

/**
 * Told when RefusePermissionDialog closes after its allow-again button was pressed.
 */
public interface RefuseListener {
    void confirm();
}
