/*
 * Handles taps on the rating stars of a RateDialog, with index telling which star was tapped.
 * Index k sets the rating to k+1 unless it already equals k+1, in which case it steps down to k,
 * so tapping the highest filled star removes it. Example: with rating 3, a tap on the third star
 * (index 2) gives 2, and a second tap gives 3 again.
 */
package app.rating;

import android.view.View;

import app.collections.Checks;

public final class StarClickListener implements View.OnClickListener {
    public final int index;
    public final RateDialog dialog;

    public StarClickListener(RateDialog dialog, int i) {
        this.index = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = index;
        RateDialog dialog = this.dialog;
        switch (i) {
            case 0 -> {
                Checks.checkNotNull(dialog, "this$0");
                if (dialog.rating == 1) {
                    dialog.setRating(0);
                } else {
                    dialog.setRating(1);
                }
            }
            case 1 -> {
                Checks.checkNotNull(dialog, "this$0");
                if (dialog.rating == 2) {
                    dialog.setRating(1);
                } else {
                    dialog.setRating(2);
                }
            }
            case 2 -> {
                Checks.checkNotNull(dialog, "this$0");
                if (dialog.rating == 3) {
                    dialog.setRating(2);
                } else {
                    dialog.setRating(3);
                }
            }
            case 3 -> {
                Checks.checkNotNull(dialog, "this$0");
                if (dialog.rating == 4) {
                    dialog.setRating(3);
                } else {
                    dialog.setRating(4);
                }
            }
            case 4 -> {
                Checks.checkNotNull(dialog, "this$0");
                if (dialog.rating == 5) {
                    dialog.setRating(4);
                } else {
                    dialog.setRating(5);
                }
            }
            // Reached by index 5, which RateDialog gives its star group, and by any other
            // unmatched value; it behaves exactly like the fifth star.
            default -> {
                Checks.checkNotNull(dialog, "this$0");
                if (dialog.rating == 5) {
                    dialog.setRating(4);
                } else {
                    dialog.setRating(5);
                }
            }
        }
    }
}
