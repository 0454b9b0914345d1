/*
 * Shows a bottom-sheet confirmation whose callback is an EdgeLightingResetAction. setupListeners
 * themes the window and background and styles the cancel and OK buttons. It binds each button to a
 * DialogButtonClickListener that receives this dialog with action code 0 or 1. A DismissListener
 * with code 1 is attached for whenever the dialog closes.
 */
package app.mellabex.ui;

import android.app.Activity;

import androidx.lifecycle.EdgeLightingResetAction;

import app.dialog2.BaseBottomSheetDialog;
import app.dialog2.DismissListener;
import kotlin.jvm.functions.Function0;
import app.theme.ThemeUtils;

import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.border.MellaBexActivity;

import org.jetbrains.annotations.NotNull;

import v4.ViewClickBinder;

public final class ResetBorderDialog extends BaseBottomSheetDialog {
    public static final int DEFAULT_RESULT;
    public boolean changed;
    public final Activity activity;
    public final Function0 callback;

    static {
        DEFAULT_RESULT = 0;
    }

    /**
     * @param activity activity context
     */
    public ResetBorderDialog(
            @NotNull MellaBexActivity activity,
            @NotNull EdgeLightingResetAction callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_bottom_border_reset;
    }

    /**
     * Unlike ColorPickerDialog, this dialog changes no sheet settings, so dragging and cancelling
     * stay as BaseBottomSheetDialog leaves them.
     */
    @Override
    public final void setupViews() {
    }

    @Override
    public final void setupListeners() {
        android.view.Window window = getWindow();
        if (window != null) {
            ThemeUtils.applyWindowTheme(activity, window);
        }

        android.view.View rootView = findViewById(R.id.v_bg);
        if (rootView != null) {
            ThemeUtils.applyDialogBackground(activity, rootView);
        }

        android.view.View bt0 = findViewById(R.id.bt_cancel);
        if (bt0 != null) {
            ThemeUtils.applyMainBackground(bt0, activity, "img_bt_negative", true);
            ViewClickBinder.bind(bt0, new DialogButtonClickListener(this, 0));
        }

        android.view.View bt1 = findViewById(R.id.bt_ok);
        if (bt1 != null) {
            ThemeUtils.applyButtonBackground(bt1, activity, "img_bt_positive", true);
            ViewClickBinder.bind(bt1, new DialogButtonClickListener(this, 1));
        }

        // The dismiss listener, built with this dialog and code 1, runs on every dismissal,
        // whether from a button or any other close.
        setOnDismissListener(new DismissListener(this, 1));
    }
}
