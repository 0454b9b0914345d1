/*
 * Serves two debug-dialog buttons that preview theme failure messages: action 0 uses the
 * network-error string, and any other action uses the apply-failed-retry string. Both branches
 * close the dialog first. Each then passes the context captured at construction, the shared
 * themes-failed toast layout, the message and 1 to d_2.O.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.collections.Checks;

import equalizer.bassbooster.volumebooster.soundeffect.R;

public final class ThemeToastClickListener implements View.OnClickListener {

    public final int action;
    public final DebugInfoDialog fragment;
    /**
     * Kept apart from the fragment because the dialog is dismissed before the context is used.
     */
    public final Context context;

    public ThemeToastClickListener(DebugInfoDialog fragment, FragmentActivity ctx, int action) {
        this.action = action;
        this.fragment = fragment;
        this.context = ctx;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                Checks.checkNotNullParameter(context, "$context");
                fragment.dismissSafely();
                // The string is read from the fragment after dismissSafely, so the fragment must
                // still be attached at this point for Fragment.getString to succeed.
                String message = fragment.getString(R.string.themes_failed_netwerk_error_gpt);
                Checks.checkNotNullExpressionValue(message, "getString(R.string.theme\u2026failed_netwerk_error_gpt)");
                com.bumptech.glide.d_2.O(context, R.layout.layout_toast_themes_failed, message, 1);
                return;
            }
            default: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                Checks.checkNotNullParameter(context, "$context");
                fragment.dismissSafely();
                String message = fragment.getString(R.string.themes_apply_failed_retry_gpt);
                Checks.checkNotNullExpressionValue(message, "getString(R.string.themes_apply_failed_retry_gpt)");
                com.bumptech.glide.d_2.O(context, R.layout.layout_toast_themes_failed, message, 1);
                return;
            }
        }
    }
}
