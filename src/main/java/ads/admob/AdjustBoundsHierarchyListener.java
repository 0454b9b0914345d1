/*
 * Hierarchy listener that turns on adjust-view-bounds for each ImageView added to the ViewGroup it
 * watches. Other kinds of child views are left unchanged, and removals are ignored.
 */
package ads.admob;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class AdjustBoundsHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    /**
     * Picks a branch in onChildViewAdded, but both branches run the same code, so every value
     * behaves identically.
     */
    public final int variant;

    public AdjustBoundsHierarchyListener(int i) {
        this.variant = i;
    }

    // Added image views keep the aspect ratio of their drawable.
    @Override
    public void onChildViewAdded(View view, View view2) {
        switch (this.variant) {
            case 0:
                if (view2 instanceof ImageView) {
                    ((ImageView) view2).setAdjustViewBounds(true);
                    return;
                }
                return;
            default:
                if (view2 instanceof ImageView) {
                    ((ImageView) view2).setAdjustViewBounds(true);
                    return;
                }
                return;
        }
    }

    @Override
    public void onChildViewRemoved(View view, View view2) {
    }
}
