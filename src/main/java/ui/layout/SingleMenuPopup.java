package ui.layout;

import android.view.View;

/**
 * A menu shown in one popup next to its anchor view.
 */
public class SingleMenuPopup {
    public final MenuPopupWindow popup;
    public View anchorView;

    public SingleMenuPopup(MenuPopupWindow popup, View anchorView) {
        this.popup = popup;
        this.anchorView = anchorView;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }
}
