package text;

import android.text.Editable;
import android.text.TextWatcher;

import ltd.zank.feedback.FeedbackActivity;

/**
 * Kind 2 watches the feedback text: the submit button shows as selected once the trimmed text
 * has the six characters that submitting asks for.
 */
public final class FeedbackTextWatcher implements TextWatcher {
    public static final int MIN_LENGTH = 6;
    public final FeedbackActivity activity;
    public final int kind;

    public FeedbackTextWatcher(FeedbackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (activity.submitButton != null) {
            activity.submitButton.setSelected(s.toString().trim().length() >= MIN_LENGTH);
        }
    }
}
