package app.ui.compat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner that shows its entries in a drop-down popup (internalPopup); dropDownHelper keeps the
 * drop-down's offsets.
 */
public class SpinnerPopupHost extends AppCompatSpinner {
    public DropDownPopup internalPopup;
    public DropDownPopup dropDownHelper;

    public SpinnerPopupHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        internalPopup = new DropDownPopup(context);
        dropDownHelper = internalPopup;
        internalPopup.setAnchorView(this);
    }
}
