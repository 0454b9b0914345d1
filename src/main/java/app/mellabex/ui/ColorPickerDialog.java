/*
 * Shows a bottom-sheet colour picker and keeps the chosen colour as a string in selectedColor,
 * which it hands to the callback. setupViews locks the sheet in place. setupListeners themes the
 * window and background, links the brightness slider with the picker, and seeds the picker from
 * selectedColor. It then installs a ColorPickerCallbackAdapter, which rewrites selectedColor and
 * the preview tint on every change. The cancel button dismisses the dialog through
 * DialogClickListener action 0, and the select button (action 1) passes the current selectedColor
 * to callback.
 */
package app.mellabex.ui;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.dialog2.BaseBottomSheetDialog;
import kotlin.jvm.functions.Function1;
import app.theme.ThemeUtils;

import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.border.MellaBexActivity;
import equalizer.bassbooster.volumebooster.soundeffect.borderlighting.view.colorpickerview.ColorPickerView;
import equalizer.bassbooster.volumebooster.soundeffect.borderlighting.view.colorpickerview.sliders.BrightnessSlideBar;

import org.jetbrains.annotations.NotNull;

/**
 * Bottom sheet dialog with a colour picker and a brightness slider. The select button
 * passes {@link #selectedColor} to {@code callback}.
 */
public final class ColorPickerDialog extends BaseBottomSheetDialog {
    /**
     * Starts as an opaque #AARRGGBB value so the picker gets a parseable initial colour; after any
     * picker change it holds the adapter's "#" plus hex form.
     */
    public String selectedColor = "#FF00FF55";
    /**
     * Stays null if the layout lacks iv_color_preview; ColorPickerCallbackAdapter checks for that
     * before tinting.
     */
    public AppCompatImageView previewIcon;
    public ColorPickerView colorPicker;
    public final Activity activity;
    public final Function1 callback;

    /**
     * @param activity activity context
     * @param callback called with the selected colour when the user taps the select button
     */
    public ColorPickerDialog(
            @NotNull MellaBexActivity activity,
            @NotNull MellaBexActionHandler callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_color_picker;
    }

    @Override
    public final void setupViews() {
        if (sheetBehavior == null) {
            inflateSheet();
        }
        // Turns off dragging and hiding on the sheet behaviour and passes false to both cancel
        // settings below.
        BottomSheetBehavior behavior = sheetBehavior;
        behavior.setDraggable(false);
        if (behavior == null) {
            inflateSheet();
        }
        sheetBehavior.setHideable(false);
        applyCancelable(false);
        applyCanceledOnTouchOutside(false);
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

        previewIcon = findViewById(R.id.iv_color_preview);
        colorPicker = findViewById(R.id.colorPickerView);

        // link the brightness slider and the picker to each other
        BrightnessSlideBar brightnessSlideBar = findViewById(R.id.brightnessSlideBar);
        // Both links are set before syncWithPicker runs, so the slider syncs against this picker.
        // The preference name is copied only when the picker has one.
        if (brightnessSlideBar != null && colorPicker != null) {
            colorPicker.brightnessSlideBar = brightnessSlideBar;
            brightnessSlideBar.colorPickerView = colorPicker;
            brightnessSlideBar.syncWithPicker();
            if (colorPicker.getPreferenceName() != null) {
                brightnessSlideBar.preferenceName = colorPicker.getPreferenceName();
            }
        }

        if (colorPicker != null) {
            // Seeding reads selectedColor, so a value written to that public field before
            // setupListeners runs becomes the starting colour.
            colorPicker.setInitialColor(android.graphics.Color.parseColor(selectedColor));
        }

        if (colorPicker != null) {
            colorPicker.setColorListener(new ColorPickerCallbackAdapter(this));
        }

        android.view.View bt0 = findViewById(R.id.bt_cancel);
        if (bt0 != null) {
            ThemeUtils.applyMainBackground(bt0, activity, "img_bt_negative", true);
        }
        if (bt0 != null) {
            // Action 0 dismisses the dialog without calling callback.
            bt0.setOnClickListener(new DialogClickListener(this, 0));
        }

        android.view.View bt1 = findViewById(R.id.bt_select);
        if (bt1 != null) {
            ThemeUtils.applyButtonBackground(bt1, activity, "img_bt_positive", true);
        }
        if (bt1 != null) {
            // Action 1 passes selectedColor to callback and does not dismiss the dialog itself.
            bt1.setOnClickListener(new DialogClickListener(this, 1));
        }
    }
}
