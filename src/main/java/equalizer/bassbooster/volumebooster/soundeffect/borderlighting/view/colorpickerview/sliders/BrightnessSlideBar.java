/*
 * Provides the brightness slider for the color picker. The constructor applies defaults, overrides
 * them from styled attributes, then sets up paints, the selector image and a global layout
 * listener. computeColor maps the selector position onto the HSV value of the current color. The
 * fields assigned here are inherited from the base class.
 */
package equalizer.bassbooster.volumebooster.soundeffect.borderlighting.view.colorpickerview.sliders;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import app.util.LocaleFocusHelper;

import app.collections.Checks;

import app.floatwindow.BorderAttrs;

import app.colorpicker.BrightnessSlideBarHost;

import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.borderlighting.view.colorpickerview.ColorPickerView;

import ui.layout.GlobalLayoutDispatcher;

import androidx.appcompat.content.res.AppCompatResources;

public final class BrightnessSlideBar extends BrightnessSlideBarHost {
    public static final int DEFAULT_VALUE = 0;

    public BrightnessSlideBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Checks.checkParameter(context, "context");
        // These are the defaults before attributes are read. Position 1.0 means full brightness,
        // and -1 is opaque white (0xFFFFFFFF) for the border, selector and current color. Each
        // value is overridden below only when its attribute is present.
        selectorPosition = 1.0f;
        borderColor = -1;
        selectorColor = -1;
        borderSize = 1;
        currentColor = -1;
        // Attributes are read by index into BorderAttrs.capsuleAttrs: 4 is the selector drawable,
        // 0 the border color, 1 the selector color, 2 the border size and 3 the selector size.
        // Reordering that array would shift these reads.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, BorderAttrs.capsuleAttrs);
        Checks.checkValue(obtainStyledAttributes, "context.obtainStyledAttr\u2026eable.BrightnessSlideBar)");
        try {
            if (obtainStyledAttributes.hasValue(4)) {
                int resourceId = obtainStyledAttributes.getResourceId(4, -1);
                // A resource id of -1 means no drawable was given, so selectorDrawable stays
                // unset.
                if (resourceId != -1) {
                    this.selectorDrawable = AppCompatResources.getDrawable(getContext(), resourceId);
                }
            }
            if (obtainStyledAttributes.hasValue(0)) {
                borderColor = obtainStyledAttributes.getColor(0, borderColor);
            }
            if (obtainStyledAttributes.hasValue(1)) {
                selectorColor = obtainStyledAttributes.getColor(1, selectorColor);
            }
            if (obtainStyledAttributes.hasValue(2)) {
                borderSize = obtainStyledAttributes.getInt(2, borderSize);
            }
            if (obtainStyledAttributes.hasValue(3)) {
                selectorSize = obtainStyledAttributes.getInt(3, selectorSize);
            }
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            obtainStyledAttributes.recycle();
        }
        Context viewContext = getContext();
        Checks.checkValue(viewContext, "context");
        rtl = LocaleFocusHelper.isRtl(viewContext);
        defaultPadding = getContext().getResources().getDimensionPixelSize(R.dimen.dp_10);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. The border paint strokes outlines with a width of
        // borderSize pixels.
        colorPaint = new Paint(1);
        Paint paint = new Paint(1);
        this.borderPaint = paint;
        paint.setStyle(Paint.Style.STROKE);
        Paint paint2 = this.borderPaint;
        if (paint2 != null) {
            paint2.setStrokeWidth(borderSize);
        }
        setBackgroundColor(-1);
        selectorView = new ImageView(getContext());
        Drawable drawable = this.selectorDrawable;
        if (drawable != null) {
            setSelectorDrawable(drawable);
        }
        // The background ends up transparent because this call overrides the white set above.
        setBackgroundColor(0);
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        GlobalLayoutDispatcher globalLayoutDispatcher = new GlobalLayoutDispatcher(this, 5);
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutDispatcher);
    }

    // The slider position is applied as the HSV value (brightness) of the current color.
    @Override
    public final int computeColor() {
        float[] fArr = new float[3];
        Color.colorToHSV(getColor(), fArr);
        // Only V in HSV is replaced. For example, pure red (0,1,1) with position 0.5 becomes
        // (0,1,0.5), a half-bright red. HSVToColor returns an opaque color, so any alpha in the
        // source color is dropped.
        fArr[2] = selectorPosition;
        ColorPickerView colorPickerView = this.colorPickerView;
        if (!(colorPickerView == null || colorPickerView == null)) {
            colorPickerView.getAlphaSlideBar();
        }
        return Color.HSVToColor(fArr);
    }
}
