/*
 * Sets the tip text and makes the view visible at once. It then posts hideRunnable to a
 * main-thread Handler after 1200 ms, first cancelling any pending post, so repeated calls push the
 * run back. If changing the visibility throws, the error is passed to e_2.t and nothing is
 * scheduled.
 */
package equalizer.bassbooster.volumebooster.soundeffect.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.borderlight.click.UiActionRunnable;

import com.bumptech.glide.e_2;

/**
 * TextView that shows a tip text and schedules a runnable on the main Handler after a short delay.
 */
public final class AutoHideTextView extends AppCompatTextView {
    public static final int STABLE = 0;
    /**
     * Built on the main looper, so the posted runnable runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final UiActionRunnable hideRunnable = new UiActionRunnable(this, 15);

    public AutoHideTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setTipText(CharSequence text) {
        setText(text);

        try {
            // 0 is View.VISIBLE.
            if (getVisibility() != 0) {
                setVisibility(0);
            }
        } catch (Exception e) {
            e_2.t("ahtvstt", e);
            return;
        }

        Handler handler = this.handler;
        UiActionRunnable runnable = hideRunnable;

        try {
            // Removing before posting keeps at most one run pending. Calls at 0 ms and 500 ms give
            // a single run at about 1700 ms.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1200L);
        } catch (Exception e) {
            e_2.t("ahtvstt", e);
        }
    }
}
