/*
 * Runs one deferred task chosen by the kind fixed at construction, casting the stored target to
 * the type that kind needs: wrap a JavaScript reply proxy, call a nested Callable, adapt a web
 * message source, trim and maybe rebuild a SharedResource, build a zzauo from a zzt, or call into
 * FirebaseAnalytics. Kind and target must match, or call throws ClassCastException.
 */
package platform.compat;

import bridge.BoundaryAdapter;
import bridge.WebMessageSource;

import com.adjust.sdk.AdjustFactory;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzaun;
import com.google.android.gms.internal.ads.zzauo;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class DispatchCallable implements Callable {
    public final int kind;
    public final Object target;

    public DispatchCallable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) this.target;
                ReplyProxyHolder replyProxyHolder = new ReplyProxyHolder();
                replyProxyHolder.replyProxy = jsReplyProxyBoundaryInterface;
                return replyProxyHolder;
            case 1:
                try {
                    // Any Throwable, Errors included, is logged through the Adjust logger and
                    // turned into null, so a failing callable looks the same as one that returned
                    // null.
                    return ((Callable) this.target).call();
                } catch (Throwable th) {
                    AdjustFactory.getLogger().error("Callable error [%s] of type [%s]", th.getMessage(), th.getClass().getCanonicalName());
                    return null;
                }
            case 2:
                return new BoundaryAdapter((WebMessageSource) this.target);
            case 3:
                resource.SharedResource sharedResource = (resource.SharedResource) this.target;
                // The target's monitor is held across the check, trim and rebuild, so code
                // synchronizing on it sees no half-done state. A null output skips every step, and
                // operationCount resets only after a rebuild.
                synchronized (sharedResource) {
                    if (((resource.SharedResource) this.target).output != null) {
                        ((resource.SharedResource) this.target).trim();
                        if (((resource.SharedResource) this.target).needsRebuild()) {
                            ((resource.SharedResource) this.target).rebuild();
                            ((resource.SharedResource) this.target).operationCount = 0;
                        }
                    }
                }
                return null;
            case 4:
                zzt adsInternal = (zzt) this.target;
                zzaun adInfo = zzaun.zzt(adsInternal.a.a, adsInternal.d, false);
                return new zzauo(adInfo);
            default:
                // Every kind other than 0 to 4 lands here.
                return ((FirebaseAnalytics) this.target).a.zzl();
        }
    }
}
