package handlers;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import ltd.zank.feedback.FeedbackActivity;

/**
 * Kind 0 receives the camera result and attaches the photo taken into photoUri; kind 1 attaches
 * the picked image.
 */
public final class ActivityResultHandler implements ActivityResultCallback<Object> {
    public final FeedbackActivity activity;
    public final int kind;

    public ActivityResultHandler(FeedbackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        if (kind == 0) {
            if (Boolean.TRUE.equals(result)) {
                activity.addPhoto(activity.photoUri);
            }
        } else {
            activity.addPhoto((Uri) result);
        }
    }
}
