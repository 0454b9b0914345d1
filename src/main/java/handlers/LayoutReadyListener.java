package handlers;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import ltd.zank.feedback.FeedbackActivity;

/**
 * Follows the soft keyboard: while it is up the tap-to-type overlay is hidden and the input is
 * scrolled into view; when it is down the overlay comes back.
 */
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FeedbackActivity activity;
    public boolean keyboardShown;

    public LayoutReadyListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        View root = activity.layoutRoot;
        if (root == null) {
            return;
        }
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int screenHeight = root.getRootView().getHeight();
        boolean shown = screenHeight - visible.bottom > screenHeight * 0.15f;
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        View overlay = activity.transparentInputView;
        if (overlay != null) {
            overlay.setVisibility(shown ? View.GONE : View.VISIBLE);
        }
        if (shown && activity.scrollView != null && activity.inputField != null) {
            View input = activity.inputField;
            activity.scrollView.smoothScrollTo(0, ((View) input.getParent()).getTop());
        }
    }
}
