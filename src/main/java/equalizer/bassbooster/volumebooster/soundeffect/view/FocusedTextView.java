/*
 * A text view that reports itself focused at all times, so any TextView logic that checks
 * isFocused acts as though the view holds focus.
 */
package equalizer.bassbooster.volumebooster.soundeffect.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that always reports itself as focused.
 */
public class FocusedTextView extends AppCompatTextView {

    public FocusedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean isFocused() {
        return true;
    }

}
