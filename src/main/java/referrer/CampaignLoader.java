package referrer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.bridge.FlutterAnalytics;
import app.config.RemoteConfig;
import kotlin.jvm.functions.Function0;

/**
 * Two jobs; kind tells which. 0 (run on a worker thread): takes the campaign out of the stored
 * referrer, keeps it and sets it as the "campaign" user property. 1 (a lazy value): whether the
 * open ad is the full-screen native one, which is offered to pre-installed copies when the remote
 * switch allows it.
 */
public final class CampaignLoader implements Runnable, Function0 {
    public final Context context;
    public final int kind;

    public CampaignLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        String stored = ReferrerStore.referrer;
        String campaign = stored.isEmpty() ? null : Uri.parse("?" + stored).getQueryParameter("utm_campaign");
        if (TextUtils.isEmpty(campaign)) {
            return;
        }
        ReferrerStore.prefs(context).edit().putString("fl_meta_campaign", campaign).apply();
        FlutterAnalytics.INSTANCE.setUserProperty(context, "campaign", campaign);
    }

    @Override
    public Object invoke() {
        return ReferrerStore.getInstallType() == 2 && RemoteConfig.limitPolicy.getInstance().isPreInstallNativeEnabled();
    }
}
