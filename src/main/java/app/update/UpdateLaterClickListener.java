/*
 * Dialog button handler that writes update_later_count = 1 to the preferences from d_2.v(context),
 * applied asynchronously, then dismisses the dialog.
 */
package app.update;

import android.content.Context;
import android.content.DialogInterface;

import com.bumptech.glide.d_2;

public final class UpdateLaterClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public UpdateLaterClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        d_2.v(this.context)
                .edit()
                .putInt("update_later_count", 1)
                .apply();
        dialog.dismiss();
    }
}
