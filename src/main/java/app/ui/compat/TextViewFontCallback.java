/*
 * Applies an asynchronously loaded typeface to a TextView that is held only weakly, using the
 * style and pending flag kept in the shared ViewCompatHelper. On API 28 and later, when the weight
 * is not -1, it first derives a weighted typeface, passing whether bit value 2 of fontFlags is
 * set. The typeface is stored and applied only while asyncFontPending is true, and a failed load
 * does nothing.
 */
package app.ui.compat;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import fontsupport.ResourcesCompatFontCallback;
import viewsupport.ViewCompat2;

public final class TextViewFontCallback extends ResourcesCompatFontCallback {
    public final ViewCompatHelper fontState;
    public final int fontFlags;
    public final int fontWeight;
    public final WeakReference viewRef;

    public TextViewFontCallback(ViewCompatHelper fontState, int fontWeight, int fontFlags, WeakReference viewRef) {
        this.fontState = fontState;
        this.fontWeight = fontWeight;
        this.fontFlags = fontFlags;
        this.viewRef = viewRef;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        if (Build.VERSION.SDK_INT >= 28) {
            int weight = this.fontWeight;
            if (weight != -1) {
                typeface = TypefaceCompatHelper.createWeightStyle(typeface, weight, (this.fontFlags & 2) != 0);
            }
        }

        if (fontState.asyncFontPending) {
            fontState.fontTypeface = typeface;

            TextView textView = (TextView) viewRef.get();
            if (textView != null) {
                WeakHashMap tagMap = ViewCompat2.sTags;
                // An attached view receives the typeface through a posted TypefaceRunnable on its
                // message queue; a detached view is updated directly.
                if (textView.isAttachedToWindow()) {
                    int textStyle = fontState.textStyle;
                    Runnable handler = new TypefaceRunnable(textView, typeface, textStyle);
                    textView.post(handler);
                } else {
                    textView.setTypeface(typeface, fontState.textStyle);
                }
            }
        }
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
    }
}
