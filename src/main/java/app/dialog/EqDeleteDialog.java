/*
 * Bottom sheet with delete and cancel buttons, created with an EqEditActivity. setupViews installs
 * a DialogKeyListener with code 1. setupListeners themes the window, the delete illustration and
 * both buttons, and binds delete and cancel to DialogButtonClick with codes 0 and 1. It ends by
 * passing false to applyCancelable and to applyCanceledOnTouchOutside.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;

import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.main.equalizer.EqEditActivity;

import app.dialog2.BaseBottomSheetDialog;
import app.dialog2.DialogKeyListener;
import app.theme.ThemeUtils;
import app.equalizer.ui.EqDeleteCancelClickListener;
import app.equalizer.ui.EqDeleteClickListener;
import v4.ViewClickBinder;

public final class EqDeleteDialog extends BaseBottomSheetDialog {
    public static final int DEFAULT_CODE = 0;

    /**
     * The two listeners from the caller are kept as plain View.OnClickListener fields. This class
     * never calls them itself; the buttons are bound to DialogButtonClick, which receives this
     * dialog.
     */
    public final View.OnClickListener onDeleteClick;
    public final View.OnClickListener onCancelClick;
    public final Activity activity;

    /**
     * Unlike the other sheets in this package, this constructor null-checks none of its arguments.
     */
    public EqDeleteDialog(EqEditActivity activity, EqDeleteClickListener onDeleteClick, EqDeleteCancelClickListener onCancelClick) {
        super(activity);

        this.activity = activity;
        this.onDeleteClick = onDeleteClick;
        this.onCancelClick = onCancelClick;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_bottom_eq_delete;
    }

    @Override
    public final void setupViews() {
        setOnKeyListener(new DialogKeyListener(this, 1));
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
            ThemeUtils.loadThemeImage(iv, act, "img_illustration_delete", 2131165728);
        }

        View v2 = findViewById(R.id.bt_delete);
        if (v2 != null) {
            ThemeUtils.applyButtonBackground(v2, act, "img_bt_positive", true);
        }
        if (v2 != null) {
            // Code 0 goes with the delete button and code 1 with the cancel button below.
            ViewClickBinder.bind(v2, new DialogButtonClick(this, 0));
        }

        View v3 = findViewById(R.id.bt_cancel);
        if (v3 != null) {
            ThemeUtils.applyMainBackground(v3, act, "img_bt_negative", true);
        }
        if (v3 != null) {
            ViewClickBinder.bind(v3, new DialogButtonClick(this, 1));
        }

        // Both calls get false, whereas KeepAliveRefuseDialog passes true to the same pair.
        applyCancelable(false);
        applyCanceledOnTouchOutside(false);
    }
}
