package app.anim;

import android.view.View;

import app.mellabex.ui.ColorListAdapter;
import app.mellabex.ui.ColorPickerDialog;
import app.mellabex.ui.MellaBexActionHandler;
import app.mellabex.ui.RockerAngleListener;
import equalizer.bassbooster.volumebooster.soundeffect.border.MellaBexActivity;

/**
 * Click listener whose kind says what target is. Kind 7: target is the border colour list, and a
 * click on its add button opens the colour picker; the picked colour goes to the edge-lighting
 * screen's handler, which adds it to the list.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ColorListAdapter adapter = (ColorListAdapter) target;
        RockerAngleListener listener = adapter.listener;
        if (listener == null) {
            return;
        }
        MellaBexActivity activity = listener.activity;
        ColorPickerDialog dialog = new ColorPickerDialog(activity, new MellaBexActionHandler(activity, 5));
        activity.tipDialog = dialog;
        dialog.initSheet();
        dialog.show();
    }
}
