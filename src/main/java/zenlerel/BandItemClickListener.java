package zenlerel;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.config.EqMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Row click of the band switch sheet. Index 0 is the ten-band row, any other the five-band row:
 * the clicked row is highlighted, the sheet closes and its listener gets the chosen EqMode ordinal
 * and whether it differs from the mode the sheet opened with.
 */
public final class BandItemClickListener implements Function1<View, Unit> {
    public final EqBandSwitchDialog dialog;
    public final View item1;
    public final AppCompatTextView content1;
    public final View selected1;
    public final View item2;
    public final AppCompatTextView content2;
    public final View selected2;
    public final int index;

    public BandItemClickListener(EqBandSwitchDialog dialog, View item1, AppCompatTextView content1, View selected1,
                                 View item2, AppCompatTextView content2, View selected2, int index) {
        this.dialog = dialog;
        this.item1 = item1;
        this.content1 = content1;
        this.selected1 = selected1;
        this.item2 = item2;
        this.content2 = content2;
        this.selected2 = selected2;
        this.index = index;
    }

    @Override
    public final Unit invoke(View view) {
        int mode = (index == 0 ? EqMode.TEN_BAND : EqMode.FIVE_BAND).ordinal();
        boolean changed = mode != dialog.mode;
        dialog.updateItem(mode == EqMode.TEN_BAND.ordinal(), item1, content1, selected1);
        dialog.updateItem(mode == EqMode.FIVE_BAND.ordinal(), item2, content2, selected2);
        dialog.mode = mode;
        dialog.dismiss();
        dialog.listener.invoke(mode, changed);
        return Unit.INSTANCE;
    }
}
