/*
 * Wraps a remote config client behind a lazily created singleton. Constructing the helper starts a
 * fetch unless one succeeded within the last 12 hours or one is already running, and
 * FetchResultListener records the outcome. getString then returns the remote value, or the
 * caller's default when the key or value is empty or any step throws.
 */
package config.remote;

import android.text.TextUtils;

import androidx.emoji2.text.w_2;

import app.util.LocaleFocusHelper;

import com.google.android.gms.tasks.Tasks;

import configvalue.ConfigValue;

import fetch.FetchPolicy;

import remoteconfig.ConfigCall;
import remoteconfig.RemoteConfigClient;

public final class RemoteConfigHelper {
  public static RemoteConfigHelper instance;
  public static long lastFetchTimeMillis = -1L;
  public boolean fetchInProgress = false;
  public RemoteConfigClient remoteConfig;

  public RemoteConfigHelper() {
    synchronized (this) {
      try {
        // Refetch at most every 12 hours
        if (System.currentTimeMillis() - lastFetchTimeMillis <= 43200000L) {
          return;
        }

        // Cleared before fetching, so a failed fetch leaves no timestamp; only the success
        // listener sets it again.
        lastFetchTimeMillis = -1L;
        if (fetchInProgress) {
          return;
        }

        fetchInProgress = true;
        FetchResultListener listener = new FetchResultListener(this);
        FetchResultListener exceptionListener = new FetchResultListener(this);

        w_2 configBuilder;
        // The two branches differ only in the second value given to the builder: 5 when
        // forceLegacy is set, 3600 otherwise.
        if (LocaleFocusHelper.forceLegacy) {
          int[] intervals = FetchPolicy.intervals;
          configBuilder = new w_2();
          configBuilder.a = 60L;
          configBuilder.b = 5L;
        } else {
          int[] intervals = FetchPolicy.intervals;
          configBuilder = new w_2();
          configBuilder.a = 60L;
          configBuilder.b = 3600L;
        }

        remoteConfig = RemoteConfigClient.getInstance();
        RemoteConfigClient config = remoteConfig;
        Tasks.c(new ConfigCall(0, config, configBuilder), config.executor);
        remoteConfig.fetch().d(listener).o(exceptionListener);

      } catch (Throwable e) {
        e.printStackTrace();
        // Clearing the flag on any throw lets a later attempt start a new fetch.
        fetchInProgress = false;
      }
    }
  }

  public static synchronized RemoteConfigHelper getInstance() {
    if (instance == null) {
      instance = new RemoteConfigHelper();
    }
    return instance;
  }

  public final String getString(String key, String defaultValue) {
    return getStringOrDefault(key, defaultValue);
  }

  public final String getStringOrDefault(String key, String defaultValue) {
    try {
      if (remoteConfig == null) {
        remoteConfig = RemoteConfigClient.getInstance();
      }
      // TextUtils.isEmpty is true for both null and "", so such keys skip the lookup and return
      // defaultValue.
      if (!TextUtils.isEmpty(key)) {
        ConfigValue configValue = remoteConfig.getValue(key);
        String value;
        // Source 0 counts as no value; a null value from another source throws, and the catch
        // turns that into defaultValue. A stored "red" with default "blue" returns "red", while a
        // stored "" returns "blue".
        if (configValue.source == 0) {
          value = "";
        } else {
          value = configValue.value;
          if (value == null) {
            throw new IllegalArgumentException("Value is null, and cannot be converted to the desired type.");
          }
        }
        if (!value.isEmpty()) {
          defaultValue = value;
        }
        return defaultValue;
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return defaultValue;
  }
}
