package ui.layout;

import android.content.Context;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * List popup of a menu; modal tells whether it takes the focus and outside touches.
 */
public class MenuPopupWindow extends ListPopupWindow {
    public boolean modal;

    public MenuPopupWindow(Context context) {
        super(context);
    }

    @Override
    public void setModal(boolean modal) {
        super.setModal(modal);
        this.modal = modal;
    }
}
