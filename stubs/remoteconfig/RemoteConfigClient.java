// Stand-in for Firebase Remote Config (not served here; this tree names it remoteconfig.RemoteConfigClient): no server, so a fetch completes with nothing new and every key falls back to its caller's default.
package remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configvalue.ConfigValue;

import java.util.concurrent.Executor;

public final class RemoteConfigClient {
    private static RemoteConfigClient instance;

    /* Runs the client's work; here on the main looper. */
    public final Executor executor = runnable -> new Handler(Looper.getMainLooper()).post(runnable);

    private long fetchTimeoutSeconds = 60L;
    private long minimumFetchIntervalSeconds = 43200L;

    public static synchronized RemoteConfigClient getInstance() {
        if (instance == null) {
            instance = new RemoteConfigClient();
        }
        return instance;
    }

    /* Keeps the fetch settings; they matter only to a fetch that reaches a server. */
    public void setConfigSettings(long fetchTimeoutSeconds, long minimumFetchIntervalSeconds) {
        this.fetchTimeoutSeconds = fetchTimeoutSeconds;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    /* Fetches and activates; with no server nothing new is activated. */
    public Task<Boolean> fetch() {
        return Tasks.e(Boolean.FALSE);
    }

    /* No value was ever fetched, so each key answers the static source and its caller keeps its default. */
    public ConfigValue getValue(String key) {
        return new ConfigValue("", ConfigValue.SOURCE_STATIC);
    }
}
