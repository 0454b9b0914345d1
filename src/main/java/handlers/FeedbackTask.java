package handlers;

import app.dialog2.DismissListener;
import app.rating.ThanksDialog;

import ltd.zank.feedback.FeedbackActivity;

/**
 * Kind 1 runs when the mail app returns: the thanks dialog is shown and closing it ends the
 * screen. Kind 0 runs off the main thread once the screen is gone and deletes the photo files it
 * left in its files folder.
 */
public final class FeedbackTask implements Runnable {
    public final FeedbackActivity activity;
    public final int kind;

    public FeedbackTask(FeedbackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            synchronized (FeedbackActivity.stateLock) {
                activity.deleteTempFiles(activity.getFilesDir());
            }
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ThanksDialog dialog = new ThanksDialog(activity, new DismissListener(activity, 12));
        activity.loadingDialog = dialog;
        dialog.show();
    }
}
