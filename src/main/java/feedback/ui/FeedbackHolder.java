package feedback.ui;

import android.app.Activity;

/**
 * Holds the feedback screen an attachment row acts on.
 */
public interface FeedbackHolder {
    Activity getActivity();
}
