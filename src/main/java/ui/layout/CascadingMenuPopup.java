package ui.layout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu whose submenus open in further popups beside it; items holds one entry per open popup.
 */
public class CascadingMenuPopup {
    public final List<Item> items = new ArrayList<>();
    public View anchorView;

    public boolean isShowing() {
        return !items.isEmpty() && items.get(0).popup.isShowing();
    }

    public void dismiss() {
        for (int i = items.size() - 1; i >= 0; i--) {
            items.get(i).popup.dismiss();
        }
        items.clear();
    }

    public static final class Item {
        public final MenuPopupWindow popup;

        public Item(MenuPopupWindow popup) {
            this.popup = popup;
        }
    }
}
