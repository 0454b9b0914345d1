/*
 * Bundles an Android context and a config source, both fixed at construction, with an empty
 * mutable cache map.
 */
package app.session;

import android.content.Context;

import config.ConfigSource;

import java.util.HashMap;

public final class SessionHolder {
    public final Context context;
    public final ConfigSource config;
    public final HashMap cache = new HashMap<>();

    public SessionHolder(Context context, ConfigSource config) {
        this.context = context;
        this.config = config;
    }

}
