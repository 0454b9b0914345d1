package app.network;

import android.net.ConnectivityManager;
import android.net.Network;

import equalizer.bassbooster.volumebooster.soundeffect.skin.ThemeSettingActivity;

/**
 * Network watch of a screen that waits for a connection; kind 1 is the theme screen, whose missing
 * previews are downloaded once the network is back. The watch ends after that first connection.
 */
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final Object target;
    public final int kind;

    public NetworkChangeCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAvailable(Network network) {
        final ThemeSettingActivity activity = (ThemeSettingActivity) target;
        ConnectivityManager manager = activity.connectivityManager;
        if (manager != null) {
            manager.unregisterNetworkCallback(this);
            activity.connectivityManager = null;
        }
        activity.runOnUiThread(activity::downloadThemes);
    }
}
