package app.ui.compat;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Drop-down list kept beside its anchor; visibleRect receives the anchor's visible part.
 */
public class DropDownPopup extends ListPopupWindow {
    public final Rect visibleRect = new Rect();
    public int horizontalOffset;
    public int verticalOffset;
    public View anchorView;

    public DropDownPopup(Context context) {
        super(context);
    }

    @Override
    public void setAnchorView(View anchor) {
        super.setAnchorView(anchor);
        anchorView = anchor;
    }

    /**
     * Moves the drop-down by the given offsets from its anchor.
     */
    public void updateOffset(int horizontal, int vertical) {
        horizontalOffset = horizontal;
        verticalOffset = vertical;
        updatePosition();
    }

    /**
     * Applies the offsets to the popup.
     */
    public void updatePosition() {
        setHorizontalOffset(horizontalOffset);
        setVerticalOffset(verticalOffset);
    }
}
