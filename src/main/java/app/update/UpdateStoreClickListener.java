/*
 * Dialog button handler that records updateVersion under update_version, opens storeUrl, then
 * resets update_later_count to 0. All values go to the preferences from d_2.v(context).
 */
package app.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bumptech.glide.d_2;

public final class UpdateStoreClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int updateVersion;
    public final String storeUrl;

    public UpdateStoreClickListener(Context context, int updateVersion, String storeUrl) {
        this.context = context;
        this.updateVersion = updateVersion;
        this.storeUrl = storeUrl;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context ctx = this.context;
        d_2.v(ctx)
                .edit()
                .putInt("update_version", this.updateVersion)
                .apply();
        String url = this.storeUrl;
        try {
            // The link is first opened only in the com.android.vending package. If that throws,
            // for example when no activity there handles it, the same link is opened without a
            // package restriction. If the retry also throws, the count is not reset, although
            // update_version was already saved.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setFlags(0x10000000);
            intent.setPackage("com.android.vending");
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setFlags(0x10000000);
            ctx.startActivity(intent);
        }
        d_2.v(ctx)
                .edit()
                .putInt("update_later_count", 0)
                .apply();
    }
}
