package app.navigation;

import android.view.View;

/**
 * Lays out the hint view of a HighlightGuideView once it is inflated.
 */
public interface PendingAction {
    void adjustBottomMargin(View hintView);
}
