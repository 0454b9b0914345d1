package app.playerdialog;

/**
 * What a player-access sheet does once the user agreed: the sidebar's handler names the step
 * onConfirm, the main screen's onAction; either way the sheet's confirm runs it.
 */
public interface DialogOptions extends AllowListener, RefuseListener {
    default void onConfirm() {
        onAction();
    }

    default void onAction() {
    }

    @Override
    default void confirm() {
        onConfirm();
    }
}
