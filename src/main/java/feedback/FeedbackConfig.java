package feedback;

import android.app.Activity;
import android.content.Context;

/**
 * The screen the feedback form was opened from; the submit handler reads its context for the reason texts.
 */
public final class FeedbackConfig {
    public final Context context;

    public FeedbackConfig(Activity activity) {
        this.context = activity;
    }
}
