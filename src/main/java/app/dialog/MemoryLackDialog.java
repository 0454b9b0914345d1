/*
 * Bottom sheet logged under Insufficient that compares free memory with a remotely configured
 * requirement. setupViews logs Insufficient_PV. setupListeners themes the window and the
 * illustration, turns the available memory into a short size string for tv_remain, fills
 * tv_required from RemoteConfig, and binds the single allow button to ActionClickHandler with code
 * 3. No dismiss listener is set.
 */
package app.dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import android.support.v4.media.c_2;

import app.collections.Checks;
import app.config.RemoteConfig;
import app.dialog2.BaseBottomSheetDialog;
import app.navigation.ContextUtil;
import app.support.AppUtils;
import app.theme.ThemeUtils;
import tracking.EventTracker;
import v4.ViewClickBinder;

public final class MemoryLackDialog extends BaseBottomSheetDialog {
    public static final int DEFAULT_CODE = 0;

    public final Activity activity;

    /**
     * Only the activity is taken and null-checked; it is used for theming and for string lookups.
     */
    public MemoryLackDialog(Activity act) {
        super(act);

        Checks.checkNotNull(act, "act");
        activity = act;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_bottom_memory_lack;
    }

    @Override
    public final void setupViews() {
        Application app = AppUtils.application;
        if (app != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(app, "Insufficient", null, true);
            } else {
                EventTracker.logActionEvent("action", "Insufficient_PV", app, "Insufficient", true);
            }
        }
    }

    @Override
    public final void setupListeners() {
        Activity act = activity;

        Window window = getWindow();
        if (window != null) {
            ThemeUtils.applyWindowTheme(activity, window);
        }

        View v = findViewById(R.id.v_bg);
        if (v != null) {
            ThemeUtils.applyDialogBackground(act, v);
        }

        AppCompatImageView iv = findViewById(R.id.iv_illustration);
        if (iv != null) {
            ThemeUtils.loadThemeImage(iv, act, "img_illustration_memory_lack", 2131165729);
        }

        Long availableMem = ContextUtil.getAvailableMemory();
        // A null reading counts as 0, and 0 or any negative value is shown as "0 B".
        long mem = availableMem != null ? availableMem : 0;

        String memSize;
        if (mem <= 0) {
            memSize = "0 B";
        } else {
            // The base is 1000 above SDK 26 and 1024 otherwise. digitGroups is floor(log10(mem) /
            // log10(base)), which picks both the divisor and the unit name. For example,
            // 1,500,000,000 with base 1000 gives 9.18 / 3 → 3, so the value is 1.5 and the unit is
            // GB. With base 1024, 1.5e9 / 1024³ ≈ 1.397 → "1.4".
            double unit = Build.VERSION.SDK_INT > 26 ? 1000 : 1024;
            String[] nds = {"B", "KB", "MB", "GB"};
            int digitGroups = (int)(Math.log10((double)mem) / Math.log10(unit));
            // The pattern "#,##0.#" with English symbols keeps at most one decimal and uses comma
            // grouping whatever the device locale, so 1010.25 becomes "1,010.3".
            String format = new DecimalFormat("#,##0.#", new DecimalFormatSymbols(Locale.ENGLISH))
                    .format((double)mem / Math.pow(unit, digitGroups));
            memSize = c_2.i(format, nds[digitGroups]);
        }

        TextView tv = findViewById(R.id.tv_remain);
        if (tv != null) {
            tv.setText(activity.getString(2131820887, memSize));
        }

        // The required amount comes from RemoteConfig and is passed with "MB" into the tv_required
        // string.
        String requiredMem = String.valueOf(RemoteConfig.limitPolicy.getInstance().getMemoryRequired());

        TextView tv2 = findViewById(R.id.tv_required);
        if (tv2 != null) {
            tv2.setText(activity.getString(2131820918, c_2.i(requiredMem, "MB")));
        }

        View v2 = findViewById(R.id.bt_allow);
        if (v2 != null) {
            ThemeUtils.applyButtonBackground(v2, act, "img_bt_allow", true);
        }
        if (v2 != null) {
            ViewClickBinder.bind(v2, new ActionClickHandler(this, 3));
        }
    }
}
