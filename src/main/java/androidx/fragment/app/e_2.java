package androidx.fragment.app;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzij;

import app.lifecycle3.ActivityLifecycleDispatcher;

/**
 * Logs the campaign that opened an activity: the referrer query parameter of its data URI, under
 * the source the caller worked out ("gs" or "auto").
 */
public final class e_2 implements Runnable {
    public final ActivityLifecycleDispatcher dispatcher;
    public final boolean freshLaunch;
    public final Uri uri;
    public final String source;
    public final String referrer;

    public e_2(ActivityLifecycleDispatcher dispatcher, boolean freshLaunch, Uri uri, String source, String referrer) {
        this.dispatcher = dispatcher;
        this.freshLaunch = freshLaunch;
        this.uri = uri;
        this.source = source;
        this.referrer = referrer;
    }

    @Override
    public final void run() {
        // A recreated activity was already counted, and an empty referrer names no campaign.
        if (!freshLaunch || TextUtils.isEmpty(referrer)) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("referrer", referrer);
        params.putString("uri", uri.toString());
        ((zzij) dispatcher.getTarget()).q(source, "_cmp", params, System.currentTimeMillis());
    }
}
