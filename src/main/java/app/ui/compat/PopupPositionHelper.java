package app.ui.compat;

/**
 * Offsets of a spinner's drop-down from the spinner, taken from the spinner's own settings.
 */
public final class PopupPositionHelper {

    public static int horizontalOffset(SpinnerPopupHost host) {
        return host.getDropDownHorizontalOffset();
    }

    public static int verticalOffset(SpinnerPopupHost host) {
        return host.getDropDownVerticalOffset();
    }
}
