/*
 * Forwards ad callback events to one of two static receivers, chosen by kind. Kind 0 passes every
 * event and its argument to PreInstallGuideNativeAd.delegate. Any other kind maps some events onto
 * LanguageSelectionNativeAd.listener and ignores the rest. Each call reads the static field when
 * the event arrives, so a receiver can be replaced or cleared at any time, and a null receiver
 * drops the event.
 */
package ads;

import android.content.Context;

import com.bumptech.glide.c_2;
import app.lifecycle.LifecycleCallbacks;

public final class SwitchCallbackProxy extends c_2 {
    /**
     * 0 selects the guide delegate; any other value selects the language listener.
     */
    public final int kind;

    public SwitchCallbackProxy(int kind) {
        this.kind = kind;
    }

    @Override
    public final void t() {
        // For other kinds, t becomes onAttach on the listener.
        switch (kind) {
            case 0:
                c_2 delegate = PreInstallGuideNativeAd.delegate;
                if (delegate != null) {
                    delegate.t();
                    return;
                }
                return;
            default:
                LifecycleCallbacks k = LanguageSelectionNativeAd.listener;
                if (k != null) {
                    k.onAttach();
                    return;
                }
                return;
        }
    }

    @Override
    public final void u() {
        // Only kind 0 forwards u; the language listener has no matching call.
        switch (kind) {
            case 0:
                c_2 delegate = PreInstallGuideNativeAd.delegate;
                if (delegate != null) {
                    delegate.u();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void v() {
        // Only kind 0 forwards v.
        switch (kind) {
            case 0:
                c_2 delegate = PreInstallGuideNativeAd.delegate;
                if (delegate != null) {
                    delegate.v();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void w(String str) {
        // For other kinds, w becomes onDetach and its string is not passed on.
        switch (kind) {
            case 0:
                c_2 delegate = PreInstallGuideNativeAd.delegate;
                if (delegate != null) {
                    delegate.w(str);
                    return;
                }
                return;
            default:
                LifecycleCallbacks k = LanguageSelectionNativeAd.listener;
                if (k != null) {
                    k.onDetach();
                    return;
                }
                return;
        }
    }

    @Override
    public final void x(Context context) {
        // For other kinds, x becomes onRelease and the context is not passed on.
        switch (kind) {
            case 0:
                c_2 delegate = PreInstallGuideNativeAd.delegate;
                if (delegate != null) {
                    delegate.x(context);
                    return;
                }
                return;
            default:
                LifecycleCallbacks k = LanguageSelectionNativeAd.listener;
                if (k != null) {
                    k.onRelease();
                    return;
                }
                return;
        }
    }

    @Override
    public final void y(boolean z) {
        // For other kinds, y's flag goes to onSelectionChanged.
        switch (kind) {
            case 0:
                c_2 delegate = PreInstallGuideNativeAd.delegate;
                if (delegate != null) {
                    delegate.y(z);
                    return;
                }
                return;
            default:
                LifecycleCallbacks k = LanguageSelectionNativeAd.listener;
                if (k != null) {
                    k.onSelectionChanged(z);
                    return;
                }
                return;
        }
    }

    @Override
    public final void z(Context context) {
        // Only kind 0 forwards z.
        switch (kind) {
            case 0:
                c_2 delegate = PreInstallGuideNativeAd.delegate;
                if (delegate != null) {
                    delegate.z(context);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
