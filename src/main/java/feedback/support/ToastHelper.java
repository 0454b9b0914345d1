/*
 * Shows a custom warning toast near the bottom of the screen, first cancelling the toast from the
 * previous call so only the latest message stays visible.
 */
package feedback.support;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import ltd.zank.feedback.FeedbackActivity;

public final class ToastHelper {
    public static Toast currentToast;

    public static void showWarningToast(FeedbackActivity feedbackActivity, String str) {
        Toast toast = currentToast;
        if (toast != null) {
            toast.cancel();
        }
        Toast toast2 = new Toast(feedbackActivity);
        Resources resources = feedbackActivity.getResources();
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.dp_90);
        View inflate = View.inflate(feedbackActivity, R.layout.fbl_layout_toast_warn, null);
        toast2.setView(inflate);
        // Gravity 80 is Gravity.BOTTOM, raised by the dp_90 dimension in pixels; duration 0 is
        // Toast.LENGTH_SHORT.
        toast2.setGravity(80, 0, dimensionPixelSize);
        toast2.setDuration(0);
        TextView textView = (AppCompatTextView) inflate.findViewById(R.id.fbl_tv_content);
        // A null message or a missing text view leaves the layout's default text in place.
        if (!(textView == null || str == null)) {
            textView.setText(str);
        }
        toast2.show();
        currentToast = toast2;
    }
}
