/*
 * A bottom-sheet dialog offering a choice between 10-band and 5-band equalizer rows. The
 * constructor resolves the highlight background and defaults mode to the TEN_BAND ordinal, and
 * setupViews replaces that default with the stored value. setupListeners themes the window, labels
 * both rows, highlights the row whose ordinal matches mode, and binds a BandItemClickListener to
 * each row with index 0 or 1. updateItem shows the selection through the row background, the
 * text's selected state and the indicator's visibility.
 */
package zenlerel;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;


import equalizer.bassbooster.volumebooster.soundeffect.R;

import kotlin.jvm.functions.Function2;

import v4.ViewClickBinder;

import app.config.EqMode;
import app.config.PlayerPreferences;
import app.theme.ThemeUtils;
import app.dialog2.BaseBottomSheetDialog;

public final class EqBandSwitchDialog extends BaseBottomSheetDialog {

    public final Activity activity;
    public final int backgroundRes;

    public final Function2 listener;

    /**
     * Holds an EqMode ordinal; a value matching neither TEN_BAND nor FIVE_BAND leaves both rows
     * unselected.
     */
    public int mode;

    /**
     * If the theme attribute is undefined or resolving it throws, a fixed drawable is used for the selected
     * background.
     */
    public EqBandSwitchDialog(FragmentActivity activity, Function2 listener) {
        super(activity);
        int backgroundResId;
        this.activity = activity;
        this.listener = listener;
        backgroundResId = app.util3.AppUtils.resolveResourceIdAttr(activity, R.attr.dialog_bg_item_sel, R.drawable.shape_bg_646d8b_r10);
        this.backgroundRes = backgroundResId;
        mode = EqMode.TEN_BAND.ordinal();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_bottom_eq_band_switch;
    }

    @Override
    public final void setupViews() {
        // Overwrites the constructor default with the value that getAudioFocusMode returns from
        // this activity's preferences.
        mode = PlayerPreferences.preferenceManager.getAdsPrefs(activity).getAudioFocusMode();
    }

    @Override
    public final void setupListeners() {
        Window window = getWindow();
        Activity activity = this.activity;
        // Theming is skipped when the dialog has no window.
        if (window != null) {
            ThemeUtils.applyWindowTheme(activity, window);
        }
        View bgView = findViewById(R.id.v_bg);
        if (bgView != null) {
            ThemeUtils.applyDialogBackground(activity, bgView);
        }
        View llItem1 = findViewById(R.id.ll_item1);
        AppCompatTextView tvContent1 = findViewById(R.id.tv_content1);
        View ivSelected1 = findViewById(R.id.iv_selected1);
        View llItem2 = findViewById(R.id.ll_item2);
        AppCompatTextView tvContent2 = findViewById(R.id.tv_content2);
        View ivSelected2 = findViewById(R.id.iv_selected2);

        if (tvContent1 != null) {
            // Both rows use the same string resource, formatted with their band count as the
            // argument.
            tvContent1.setText(activity.getString(2131820675, "10"));
        }
        if (tvContent2 != null) {
            tvContent2.setText(activity.getString(2131820675, "5"));
        }

        // At most one row is highlighted, because mode can equal only one of the two ordinals.
        updateItem(mode == EqMode.TEN_BAND.ordinal(), llItem1, tvContent1, ivSelected1);
        updateItem(mode == EqMode.FIVE_BAND.ordinal(), llItem2, tvContent2, ivSelected2);

        if (llItem1 != null) {
            // Each listener receives both rows' views plus its own row index: 0 for the first row,
            // 1 for the second.
            ViewClickBinder.bind(llItem1, new BandItemClickListener(this, llItem1, tvContent1, ivSelected1, llItem2, tvContent2, ivSelected2, 0));
        }

        if (llItem2 != null) {
            ViewClickBinder.bind(llItem2, new BandItemClickListener(this, llItem1, tvContent1, ivSelected1, llItem2, tvContent2, ivSelected2, 1));
        }
    }

    /**
     * Null-tolerant because any of the findViewById lookups may return null; background resource 0
     * clears the highlight on an unselected row.
     */
    public final void updateItem(boolean isSelected, View view, AppCompatTextView textView, View indicator) {
        if (isSelected) {
            if (view != null) view.setBackgroundResource(backgroundRes);
        } else {
            if (view != null) view.setBackgroundResource(0);
        }
        if (textView != null) textView.setSelected(isSelected);
        if (indicator != null) indicator.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }
}
