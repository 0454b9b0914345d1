/*
 * Thin wrapper over the SharedPreferences instance in prefs, with typed getters and putters that
 * check the key, and string values, through Checks before use. Each putter opens an editor, writes
 * one entry and calls apply, so the in-memory value changes at once while the disk write happens
 * in the background. Static state, a shared map and one AppServiceLocator, is created once when
 * the class loads.
 */
package app.permission;

import android.content.SharedPreferences;

import app.collections.Checks;
import app.ui.support.AppServiceLocator;

import java.util.HashMap;

public final class PreferenceStore {

    public static volatile HashMap cache;

    public static final AppServiceLocator defaultStore;

    /**
     * Must be assigned before any getter or putter is called; nothing in this class sets it.
     */
    public SharedPreferences prefs;

    public final SharedPreferences getPrefs() {
        return this.prefs;
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        Checks.checkNotNullParameter(key, "key");
        return this.prefs.getBoolean(key, defaultValue);
    }

    public final float getFloat(String key, float defaultValue) {
        Checks.checkNotNullParameter(key, "key");
        return this.prefs.getFloat(key, defaultValue);
    }

    /**
     * Takes the default before the key, unlike the other getters; putInt2 and putLong2 likewise
     * take the value first.
     */
    public final int getInt(int defaultValue, String key) {
        Checks.checkNotNullParameter(key, "key");
        return this.prefs.getInt(key, defaultValue);
    }

    public final long getLong(String key, long defaultValue) {
        Checks.checkNotNullParameter(key, "key");
        return this.prefs.getLong(key, defaultValue);
    }

    public final String getString(String key, String defaultValue) {
        Checks.checkNotNullParameter(key, "key");
        Checks.checkNotNullParameter(defaultValue, "defaultValue");
        String result = this.prefs.getString(key, defaultValue);
        // A stored null comes back as an empty string, so callers always get a non-null result.
        return result == null ? "" : result;
    }

    public final void putBoolean2(String key, boolean value) {
        Checks.checkNotNullParameter(key, "key");
        this.prefs.edit().putBoolean(key, value).apply();
    }

    public final void putFloat2(String key, float value) {
        Checks.checkNotNullParameter(key, "key");
        this.prefs.edit().putFloat(key, value).apply();
    }

    public final void putInt2(int value, String key) {
        Checks.checkNotNullParameter(key, "key");
        this.prefs.edit().putInt(key, value).apply();
    }

    public final void putLong2(long value, String key) {
        Checks.checkNotNullParameter(key, "key");
        this.prefs.edit().putLong(key, value).apply();
    }

    public final void putString2(String key, String value) {
        Checks.checkNotNullParameter(key, "key");
        Checks.checkNotNullParameter(value, "value");
        this.prefs.edit().putString(key, value).apply();
    }

    static {
        AppServiceLocator store = new AppServiceLocator();
        defaultStore = store;
        cache = new HashMap();
    }
}
