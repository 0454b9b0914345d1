package feedback;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog2.BaseDialogFragment;
import app.feedback.handlers.FeedbackState;

import ltd.zank.feedback.R;

/**
 * Dialog the feedback screen keeps as its presenter; it is opened from a feedback holder's click and
 * dismissed with the screen.
 */
public final class FeedbackDialog extends BaseDialogFragment {
    public FeedbackState state;

    @Override
    public final int getLayoutId() {
        return R.layout.fbl_dialog_feedback;
    }

    @Override
    public final void setupViews(FragmentActivity activity, View root) {
    }

    // Whether the dialog is on screen already.
    public final boolean o() {
        return isAdded();
    }
}
