/*
 * Debug dialog that prints the screen's measurements and turns each listed entry into a test
 * trigger. setupViews first formats the full screen height, width, their ratio and the display
 * density into the ratio label. It then wires the crash and toast entries and a chain of numbered
 * entries, each paired with an action code, where HashHelper hands on the next entry's view. The
 * final entry in the chain gets its listener directly.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.collections.Checks;

import app.dialog2.BaseDialogFragment;

import app.helpers.HashHelper;

import app.util3.AppUtils;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.util.Arrays;
import java.util.Locale;

public final class DebugInfoDialog extends BaseDialogFragment {
    @Override // app.dialog2.BaseDialogFragment
    public final int getLayoutId() {
        return R.layout.layout_dialog_debug;
    }

    public Activity activity;

    @Override // app.dialog2.BaseDialogFragment
    public final void setupViews(FragmentActivity activity, View view) {
        final TextView textView = view.findViewById(R.id.tv_ratio);
        float screenWidth = AppUtils.getScreenWidth(activity);
        // Height is AppUtils' screen height plus the status bar height, e.g. 2160 + 80 = 2240 with
        // a width of 1080.
        float screenHeight = AppUtils.getScreenHeight(activity) + AppUtils.getStatusBarHeight(activity);
        Locale locale = Locale.ENGLISH;
        Object[] objArr = {Float.valueOf(screenHeight), Float.valueOf(screenWidth), Float.valueOf(screenHeight / screenWidth), Float.valueOf(activity.getResources().getDisplayMetrics().density)};
        // Locale.ENGLISH keeps the decimal point a dot; with 2240, 1080 and density 2.75 the label
        // reads 2240.000000 / 1080.000000 = 2.074074，2.75. A zero width makes the float division
        // give Infinity or NaN rather than throwing.
        final String format = String.format(locale, "%f / %f = %f，%.2f", Arrays.copyOf(objArr, objArr.length));
        Checks.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        textView.setText(format);

        // The crash entry is bound with code 0, and the returned tv_toast1 view then gets the
        // theme toast listener in mode 0, while tv_toast2 uses mode 1.
        HashHelper.bindClickAndFindNext(this, 0, view.findViewById(R.id.tv_entrance_crash), view, R.id.tv_toast1)
                .setOnClickListener(new ThemeToastClickListener(this, activity, 0));
        view.findViewById(R.id.tv_toast2).setOnClickListener(new ThemeToastClickListener(this, activity, 1));

        // Each call wires the given entry and returns the next one; the last entry is wired below.
        View next = HashHelper.bindClickAndFindNext(this, 15, view.findViewById(R.id.tv_theme_unlock), view, R.id.tv_theme_unlock_failed);
        next = HashHelper.bindClickAndFindNext(this, 16, next, view, R.id.tv_memory_lack);
        next = HashHelper.bindClickAndFindNext(this, 17, next, view, R.id.tv_allow_permission1);
        next = HashHelper.bindClickAndFindNext(this, 18, next, view, R.id.tv_allow_permission2);
        next = HashHelper.bindClickAndFindNext(this, 19, next, view, R.id.tv_keep_alive1);
        next = HashHelper.bindClickAndFindNext(this, 20, next, view, R.id.tv_keep_alive2);
        next = HashHelper.bindClickAndFindNext(this, 21, next, view, R.id.tv_keep_alive_refuse_dialog);
        // Codes are not in screen order: each number travels with the view id beside it, so moving
        // or inserting a line must keep those pairs and pass the returned view on.
        next = HashHelper.bindClickAndFindNext(this, 1, next, view, R.id.tv_booster_max);
        next = HashHelper.bindClickAndFindNext(this, 2, next, view, R.id.tv_booster_min);
        next = HashHelper.bindClickAndFindNext(this, 3, next, view, R.id.tv_booster_volume_max);
        next = HashHelper.bindClickAndFindNext(this, 4, next, view, R.id.tv_invite_rate_us);
        next = HashHelper.bindClickAndFindNext(this, 5, next, view, R.id.tv_thanks_rating);
        next = HashHelper.bindClickAndFindNext(this, 6, next, view, R.id.tv_warn_volume);
        next = HashHelper.bindClickAndFindNext(this, 7, next, view, R.id.tv_splash_activity);
        next = HashHelper.bindClickAndFindNext(this, 8, next, view, R.id.tv_lan_bubble);
        next = HashHelper.bindClickAndFindNext(this, 9, next, view, R.id.tv_privacy_bubble);
        next = HashHelper.bindClickAndFindNext(this, 10, next, view, R.id.tv_privacy_full_anim);
        next = HashHelper.bindClickAndFindNext(this, 11, next, view, R.id.tv_notification_guide);
        next = HashHelper.bindClickAndFindNext(this, 12, next, view, R.id.tv_music_permission_dialog);
        next = HashHelper.bindClickAndFindNext(this, 13, next, view, R.id.tv_music_permission_refuse_dialog);
        // The last returned view, tv_music_permission_refuse_dialog, has no following entry, so it
        // gets DialogClickListener with code 14 directly.
        next.setOnClickListener(new DialogClickListener(this, 14));
    }

    public static final int FIRST_INDEX = 0;
}
