package app.config;

import android.content.Context;

/**
 * The equalizer screens' name for the app preferences: the same {@link PlayerPreferences} instance and keys.
 */
public final class AppPreferences {
    public static final String KEY_EQ_PRESET_APPLIED = PlayerPreferences.KEY_EQ_PRESET_APPLIED;

    public static PlayerPreferences getInstance(Context context) {
        return PlayerPreferences.preferenceManager.getAdsPrefs(context);
    }
}
