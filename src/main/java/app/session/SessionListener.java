package app.session;

import com.google.android.gms.ads.OnAdInspectorClosedListener;

import app.playerdialog.DialogOptions;

/**
 * Callbacks of the debug previews, which act on nothing: kind 7 is told when the ad inspector
 * closes, kind 8 confirms the allow-permission preview and kind 9 the refuse-permission preview.
 */
public final class SessionListener implements OnAdInspectorClosedListener, DialogOptions {
    public final int kind;

    public SessionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final void confirm() {
    }
}
