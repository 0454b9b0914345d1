// Stand-in for Firebase Remote Config (not served here; this tree names it remoteconfig.RemoteConfigClient): no server is reached; the values the console would publish sit in a local map, empty unless filled, and a fetch activates them; a key with no active value falls back to its caller's default.
package remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configvalue.ConfigValue;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class RemoteConfigClient {
    private static RemoteConfigClient instance;

    /* What the config server would hand out: the local source of fetched values. */
    public static final Map<String, String> published = new HashMap<>();

    /* Runs the client's work; here on the main looper. */
    public final Executor executor = runnable -> new Handler(Looper.getMainLooper()).post(runnable);

    private final Map<String, String> active = new HashMap<>();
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

    /* Fetches and activates the published values; the result tells whether the active values changed. */
    public Task<Boolean> fetch() {
        boolean changed;
        synchronized (active) {
            changed = !active.equals(published);
            active.clear();
            active.putAll(published);
        }
        return Tasks.e(changed);
    }

    /* An activated key answers from the remote source; any other key from the static source, so its caller keeps its default. */
    public ConfigValue getValue(String key) {
        synchronized (active) {
            String value = active.get(key);
            return value != null ? new ConfigValue(value, ConfigValue.SOURCE_REMOTE) : new ConfigValue("", ConfigValue.SOURCE_STATIC);
        }
    }
}
