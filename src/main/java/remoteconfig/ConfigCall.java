package remoteconfig;

import androidx.emoji2.text.w_2;

import java.util.concurrent.Callable;

/**
 * Work run on the remote config client's executor; kind 0 hands it the fetch settings.
 */
public final class ConfigCall implements Callable<Void> {
    public final int kind;
    public final RemoteConfigClient client;
    public final w_2 settings;

    public ConfigCall(int kind, RemoteConfigClient client, w_2 settings) {
        this.kind = kind;
        this.client = client;
        this.settings = settings;
    }

    @Override
    public Void call() {
        client.setConfigSettings(settings.a, settings.b);
        return null;
    }
}
