package app.config;

import android.content.Context;
import android.os.Build;

import app.collections.Checks;

import app.permission.PreferenceStore;

import app.ui.support.AppServiceLocator;

import config.PlayerMode;

import app.util2.AppUtils;

/**
 * Player settings, read lazily from the preference store and cached in fields.
 */
public final class PlayerPreferences {
    public static volatile PlayerPreferences instance;

    public static final String userIdKey = AppUtils.decodeString("", "");
    public static final String tokenKey = AppUtils.decodeString("", "");
    public static final String volumeKey = AppUtils.decodeString("", "");
    public static final String speedKey = AppUtils.decodeString("", "");
    public static final String playerModeKey = AppUtils.decodeString("", "");
    public static final String balanceKey = AppUtils.decodeString("", "");
    public static final String repeatAllKey = AppUtils.decodeString("", "");
    public static final String normalizeKey = AppUtils.decodeString("", "");
    public static final String gaplessKey = AppUtils.decodeString("", "");
    public static final String surroundKey = AppUtils.decodeString("", "");
    public static final String crossfadeKey = AppUtils.decodeString("", "");
    public static final String loudnessKey = AppUtils.decodeString("", "");
    public static final String reverbKey = AppUtils.decodeString("", "");
    public static final String muteKey = AppUtils.decodeString("", "");
    public static final String sampleRateKey = AppUtils.decodeString("", "");
    public static final String audioEffectsKey = AppUtils.decodeString("", "");
    public static final String equalizerBandsKey = AppUtils.decodeString("", "");
    public static final String presetNameKey = AppUtils.decodeString("", "");
    public static final String bitrateKey = AppUtils.decodeString("", "");
    public static final String visualizerEnabledKey = AppUtils.decodeString("", "");
    public static final String stereoKey = AppUtils.decodeString("", "");
    public static final String nightModeKey = AppUtils.decodeString("", "");
    public static final String playbackPositionKey = AppUtils.decodeString("", "");
    public static final String audioSessionIdKey = AppUtils.decodeString("", "");
    public static final String enabledKey;
    public static final String bassStrengthKey;
    public static final String virtualizerStrengthKey;
    public static final String audioFocusModeKey;
    public static final String equalizerKey;
    public static final String lastSyncTimeKey;
    public static final String equalizerModeKey;
    public static final String crossfadeLevelKey;
    public static final String fadeKey;
    public static final AppServiceLocator preferenceManager;
    public static final String KEY_FIRST_SPLASH_FULL = AppUtils.decodeString("", "");

    // Cached values
    public String displayName;
    public Integer equalizerPreset;
    public Boolean enabled;
    public Boolean customEqualizer;
    public String presetName;
    public Integer presetIndex;
    public Float bassStrength;
    public Float virtualizerStrength;
    public Boolean bassBoostEnabled;
    public Long lastSyncTime;
    public Boolean fadeEnabled;
    public Integer equalizerMode;
    public Integer crossfadeLevel;
    public Boolean autoplayEnabled;
    public String userId;
    public Float playbackSpeed;
    public Float volume;
    public Boolean repeatEnabled;
    public Integer playerMode;
    public Boolean shuffleEnabled;
    public Boolean repeatAllEnabled;
    public Boolean normalizeEnabled;
    public Boolean gaplessEnabled;
    public Boolean surroundEnabled;
    public Boolean crossfadeEnabled;
    public Boolean loudnessEnabled;
    public Integer reverbLevel;
    public Boolean muteEnabled;
    public Integer sampleRate;
    public Integer audioEffects;
    public Boolean equalizerBandsEnabled;
    public Boolean presetNameFlag;
    public Boolean bitrateFlag;
    public Boolean firstSplashFull;
    public Long visualizerTime;
    public Integer stereoMode;
    public Long nightModeTime;
    public Integer playbackPosition;
    public Integer audioSessionId;
    public Integer audioFocusMode;
    public final Context context;

    static {
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        enabledKey = AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        bassStrengthKey = AppUtils.decodeString("", "");
        virtualizerStrengthKey = AppUtils.decodeString("", "");
        audioFocusModeKey = AppUtils.decodeString("", "");
        equalizerKey = AppUtils.decodeString("", "");
        lastSyncTimeKey = AppUtils.decodeString("", "");
        equalizerModeKey = AppUtils.decodeString("", "");
        crossfadeLevelKey = AppUtils.decodeString("", "");
        fadeKey = AppUtils.decodeString("", "");
        preferenceManager = new AppServiceLocator();
    }

    public PlayerPreferences(Context context) {
        AppUtils.decodeString("", "");
        this.context = context;
    }

    /**
     * Enables/disables gapless playback
     */
    public final void setGaplessEnabled(boolean enabled) {
        gaplessEnabled = enabled;
        AppServiceLocator locator = PreferenceStore.defaultStore;
        AppServiceLocator.getPrefsStore(context).putBoolean2(gaplessKey, enabled);
    }

    /**
     * Stores user ID
     */
    public final void setUserId(String id) {
        AppServiceLocator locator = PreferenceStore.defaultStore;
        AppServiceLocator.getPrefsStore(context).putString2(userIdKey, id);
        userId = id;
    }

    /**
     * Gets equalizer mode
     */
    public final int getEqualizerMode() {
        if (equalizerMode == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            equalizerMode = AppServiceLocator.getPrefsStore(context).getInt(0, equalizerModeKey);
        }
        Checks.checkNotNull(equalizerMode);
        return equalizerMode;
    }

    /**
     * Gets bass strength
     */
    public final float getBassStrength() {
        if (bassStrength == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            bassStrength = AppServiceLocator.getPrefsStore(context).getFloat(bassStrengthKey, 0.0F);
        }
        Checks.checkNotNull(bassStrength);
        return bassStrength;
    }

    /**
     * Checks surround sound status
     */
    public final boolean isSurroundEnabled() {
        if (surroundEnabled == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            surroundEnabled = AppServiceLocator.getPrefsStore(context).getBoolean(surroundKey, false);
        }
        Checks.checkNotNull(surroundEnabled);
        return surroundEnabled;
    }

    /**
     * Gets custom equalizer status
     */
    public final boolean isCustomEqualizer(int presetId) {
        if (customEqualizer == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            customEqualizer = AppServiceLocator.getPrefsStore(context).getBoolean("pb_eq_custom" + presetId, false);
        }
        Checks.checkNotNull(customEqualizer);
        return customEqualizer;
    }

    /**
     * Checks if equalizer is enabled
     */
    public final boolean isEnabled() {
        if (enabled == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            enabled = AppServiceLocator.getPrefsStore(context).getBoolean(enabledKey, true);
        }
        Checks.checkNotNull(enabled);
        return enabled;
    }

    /**
     * Gets equalizer preset
     */
    public final int getEqualizerPreset(int index) {
        if (equalizerPreset == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            equalizerPreset = AppServiceLocator.getPrefsStore(context).getInt(0, "pi_eq_select" + index);
        }
        Checks.checkNotNull(equalizerPreset);
        return equalizerPreset;
    }

    /**
     * Gets audio focus mode; the default depends on the API level
     */
    public final int getAudioFocusMode() {
        if (audioFocusMode == null) {
            int defaultFocus = (Build.VERSION.SDK_INT > 28 ? EqMode.TEN_BAND : EqMode.FIVE_BAND).ordinal();
            AppServiceLocator locator = PreferenceStore.defaultStore;
            audioFocusMode = AppServiceLocator.getPrefsStore(context).getInt(defaultFocus, audioFocusModeKey);
        }
        Checks.checkNotNull(audioFocusMode);
        return audioFocusMode;
    }

    /**
     * Gets current volume level
     */
    public final float getVolume() {
        if (volume == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            volume = AppServiceLocator.getPrefsStore(context).getFloat(volumeKey, 0.0F);
        }
        Checks.checkNotNull(volume);
        return volume;
    }

    /**
     * Gets stereo mode
     */
    public final int getStereoMode() {
        if (stereoMode == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            stereoMode = AppServiceLocator.getPrefsStore(context).getInt(0, stereoKey);
        }
        Checks.checkNotNull(stereoMode);
        return stereoMode;
    }

    /**
     * Gets player mode
     */
    public final int getPlayerMode() {
        if (playerMode == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            playerMode = AppServiceLocator.getPrefsStore(context).getInt(PlayerMode.DEFAULT.ordinal(), playerModeKey);
        }
        Checks.checkNotNull(playerMode);
        return playerMode;
    }

    /**
     * Gets stored sample rate
     */
    public final int getSampleRate() {
        if (sampleRate == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            sampleRate = AppServiceLocator.getPrefsStore(context).getInt(0, sampleRateKey);
        }
        Checks.checkNotNull(sampleRate);
        return sampleRate;
    }

    /**
     * Checks gapless playback setting
     */
    public final boolean isGaplessEnabled() {
        if (gaplessEnabled == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            gaplessEnabled = AppServiceLocator.getPrefsStore(context).getBoolean(gaplessKey, true);
        }
        Checks.checkNotNull(gaplessEnabled);
        return gaplessEnabled;
    }

    /**
     * Checks if repeat-all is enabled
     */
    public final boolean isRepeatAll() {
        if (repeatAllEnabled == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            repeatAllEnabled = AppServiceLocator.getPrefsStore(context).getBoolean(repeatAllKey, true);
        }
        Checks.checkNotNull(repeatAllEnabled);
        return repeatAllEnabled;
    }

    /**
     * Checks the equalizer bands flag
     */
    public final boolean isEqualizerBandsEnabled() {
        if (equalizerBandsEnabled == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            equalizerBandsEnabled = AppServiceLocator.getPrefsStore(context).getBoolean(equalizerBandsKey, false);
        }
        Checks.checkNotNull(equalizerBandsEnabled);
        return equalizerBandsEnabled;
    }

    /**
     * Gets the stored visualizer time value
     */
    public final long getVisualizerTime() {
        if (visualizerTime == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            visualizerTime = AppServiceLocator.getPrefsStore(context).getLong(visualizerEnabledKey, 0L);
        }
        Checks.checkNotNull(visualizerTime);
        return visualizerTime;
    }

    /**
     * Gets crossfade duration level
     */
    public final int getCrossfadeLevel() {
        if (crossfadeLevel == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            crossfadeLevel = AppServiceLocator.getPrefsStore(context).getInt(0, crossfadeLevelKey);
        }
        Checks.checkNotNull(crossfadeLevel);
        return crossfadeLevel;
    }

    /**
     * Gets last sync timestamp
     */
    public final long getLastSyncTime() {
        if (lastSyncTime == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            lastSyncTime = AppServiceLocator.getPrefsStore(context).getLong(lastSyncTimeKey, 0L);
        }
        Checks.checkNotNull(lastSyncTime);
        return lastSyncTime;
    }

    /**
     * Gets audio session id
     */
    public final int getAudioSessionId() {
        if (audioSessionId == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            audioSessionId = AppServiceLocator.getPrefsStore(context).getInt(0, audioSessionIdKey);
        }
        Checks.checkNotNull(audioSessionId);
        return audioSessionId;
    }

    /**
     * Gets current playback position
     */
    public final int getPlaybackPosition() {
        if (playbackPosition == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            playbackPosition = AppServiceLocator.getPrefsStore(context).getInt(0, playbackPositionKey);
        }
        Checks.checkNotNull(playbackPosition);
        return playbackPosition;
    }

    /**
     * Gets audio effects configuration
     */
    public final int getAudioEffects() {
        if (audioEffects == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            audioEffects = AppServiceLocator.getPrefsStore(context).getInt(0, audioEffectsKey);
        }
        Checks.checkNotNull(audioEffects);
        return audioEffects;
    }

    /**
     * Returns stored user ID
     */
    public final String getUserId() {
        if (userId == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            userId = AppServiceLocator.getPrefsStore(context).getString(userIdKey, "");
        }
        Checks.checkNotNull(userId);
        return userId;
    }

    /**
     * Checks normalization status
     */
    public final boolean isNormalizeEnabled() {
        if (normalizeEnabled == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            normalizeEnabled = AppServiceLocator.getPrefsStore(context).getBoolean(normalizeKey, true);
        }
        Checks.checkNotNull(normalizeEnabled);
        return normalizeEnabled;
    }

    /**
     * Gets virtualizer strength
     */
    public final float getVirtualizerStrength() {
        if (virtualizerStrength == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            virtualizerStrength = AppServiceLocator.getPrefsStore(context).getFloat(virtualizerStrengthKey, 0.0F);
        }
        Checks.checkNotNull(virtualizerStrength);
        return virtualizerStrength;
    }

    /**
     * Toggles equalizer
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        AppServiceLocator locator = PreferenceStore.defaultStore;
        AppServiceLocator.getPrefsStore(context).putBoolean2(enabledKey, enabled);
    }

    /**
     * Sets current volume level
     */
    public final void setVolume(float volume) {
        this.volume = volume;
        AppServiceLocator locator = PreferenceStore.defaultStore;
        AppServiceLocator.getPrefsStore(context).putFloat2(volumeKey, volume);
    }

    /**
     * Sets player mode
     */
    public final void setPlayerMode(int mode) {
        playerMode = mode;
        AppServiceLocator locator = PreferenceStore.defaultStore;
        AppServiceLocator.getPrefsStore(context).putInt2(mode, playerModeKey);
    }
}
