/*
 * Keeps player and app settings in a preference store, reading each one lazily and caching it in a
 * boxed field. A getter reads the store returned by AppServiceLocator.getPrefsStore(context) only
 * while its field is null, then returns the cached value; the setters write the field and the
 * store together. Alias methods near the end call those getters and setters, while the plain field
 * accessors touch only the cache, never the store. getInt and putInt2 take the value before the
 * key, whereas the boolean, float, long and string calls take the key first.
 */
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

    // Cached values
    public String customEqData;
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
    private String userId;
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
    public Long visualizerTime;
    public Integer stereoMode;
    public Long nightModeTime;
    public Long playbackPosition;
    public Integer audioSessionId;
    public Integer audioFocusMode;
    /**
     * Used for every store lookup and, in getInstallTime, for the package manager; the constructor
     * only saves it, so the first store access happens in whichever getter or setter runs first.
     */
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
        // Defaults to 0.0; getBassBoostProgress returns the same cached value.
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
        // Defaults to false; setSurroundEnabled keeps this cache and the store in step.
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
        // The key is built from the argument, so presetId 2 reads "pb_eq_custom2"; the result
        // lands in customEqualizer, which getEqCustom and getCustomEqSettings also expose.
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
        // Defaults to true when nothing is stored, as do gapless, repeat-all and normalize;
        // isEqEnabled reads the same cache.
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
        // Builds the key by appending the index, so index 1 reads "pi_eq_select1"; a missing value
        // yields 0.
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
            // A stored mode wins when present. Otherwise the default is an EqMode ordinal picked
            // by API level: TEN_BAND's on API 29 and above, FIVE_BAND's on API 28 and below.
            // Because an ordinal is what gets stored, reordering EqMode would change what saved
            // numbers mean.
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
        // Defaults to 0.0 when unset; getBoostLevel and getVolumeLevel both return this same
        // cached float.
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
            // The default is the ordinal of PlayerMode.DEFAULT, so the stored int is an enum
            // position and depends on PlayerMode's declaration order.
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
        // Defaults to true when nothing is stored.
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
        // Defaults to 0; loadCrossfadeLevel reads the same cache.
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
    public final long getPlaybackPosition() {
        // Defaults to 0; setRatingTimestamp writes this same field, so a value set there is
        // returned here without any store read.
        if (playbackPosition == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            playbackPosition = AppServiceLocator.getPrefsStore(context).getLong(playbackPositionKey, 0L);
        }
        Checks.checkNotNull(playbackPosition);
        return playbackPosition;
    }

    /**
     * Gets audio effects configuration
     */
    public final int getAudioEffects() {
        // Defaults to 0; setAudioFlags and setBufferSize replace this cache directly.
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
        // Defaults to an empty string, which is then cached; since "" is not null, the store is
        // not read again until setUserId changes the field.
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
        // Defaults to 0.0; getVirtualizerProgress returns the same value.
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
        // Cache first, then store, so isEnabled and isEqEnabled see the change at once.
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
        // Stores the raw int; nothing here checks that it is a valid PlayerMode ordinal.
        AppServiceLocator.getPrefsStore(context).putInt2(mode, playerModeKey);
    }

    // Keys under the names the other screens use; several are the keys above under another name.
    public static final String KEY_AUDIO_FLAGS = audioEffectsKey;
    /**
     * These copies must stay below the fields they read, because Java runs static initializers in
     * source order and audioFocusModeKey and several others are only assigned in the static block
     * above. KEY_AUDIO_FLAGS and bufferKey both equal audioEffectsKey, so a value stored under
     * either name is the same entry in the store.
     */
    public static final String bufferKey = audioEffectsKey;
    public static final String KEY_AUDIO_FOCUS_MODE = audioFocusModeKey;
    public static final String KEY_BASS_STRENGTH = bassStrengthKey;
    public static final String KEY_VIRTUALIZER_STRENGTH = virtualizerStrengthKey;
    public static final String KEY_BITRATE = bitrateKey;
    public static final String KEY_CROSSFADE_ENABLED = crossfadeKey;
    public static final String KEY_CROSSFADE_LEVEL = crossfadeLevelKey;
    public static final String KEY_EQUALIZER_MODE = equalizerModeKey;
    public static final String KEY_NORMALIZE = normalizeKey;
    public static final String KEY_SURROUND = surroundKey;
    public static final String KEY_SAMPLE_RATE = sampleRateKey;
    public static final String KEY_RATE_SHOWN_TIME = playbackPositionKey;
    /**
     * KEY_RATE_SHOWN_TIME and KEY_RATING_TIMESTAMP both equal playbackPositionKey, so they name
     * the same stored long that getPlaybackPosition reads.
     */
    public static final String KEY_RATING_TIMESTAMP = playbackPositionKey;
    public static final String muteEnabledKey = muteKey;
    public static final String playbackSpeedKey = tokenKey;
    public static final String KEY_BOOSTER_USED = AppUtils.decodeString("", "");
    public static final String KEY_EQ_PRESET_APPLIED = AppUtils.decodeString("", "");
    public static final String KEY_EQ_SWITCHED = AppUtils.decodeString("", "");
    public static final String KEY_FIRST_SPLASH_FULL = AppUtils.decodeString("", "");
    public static final String KEY_MIC_FIRST_SHOW = AppUtils.decodeString("", "");
    public static final String KEY_PLAYER_MIX = AppUtils.decodeString("", "");
    public static final String KEY_PLAYER_REPEAT = AppUtils.decodeString("", "");
    public static final String KEY_SETTING_RED_POINT = AppUtils.decodeString("", "");
    public static final String KEY_SKIN_BUBBLE = AppUtils.decodeString("", "");
    /**
     * KEY_SKIN_GUIDE_PENDING and KEY_THEME_HINT are the same string as KEY_SKIN_BUBBLE, so all
     * three address one stored entry.
     */
    public static final String KEY_SKIN_GUIDE_PENDING = KEY_SKIN_BUBBLE;
    public static final String KEY_THEME_HINT = KEY_SKIN_BUBBLE;
    public static final String customEqSavedKey = AppUtils.decodeString("", "");
    public static final String lastRatingKey = AppUtils.decodeString("", "");
    public static final String repeatCountKey = AppUtils.decodeString("", "");
    public static final String killCountKey = AppUtils.decodeString("", "");
    public static final String killedKey = AppUtils.decodeString("", "");
    public static final String openCountKey = AppUtils.decodeString("", "");
    public static final String settingClickCountKey = AppUtils.decodeString("", "");
    public static final String usFeedbackKey = AppUtils.decodeString("", "");

    /**
     * Second group of caches, following the same rule that null means not yet loaded.
     */
    public Integer bitrate;
    public Boolean boosterUsed;
    public Boolean eqPresetApplied;
    public Boolean eqSwitched;
    public Boolean firstSplashFull;
    public Boolean micFirstShow;
    public Boolean playerMixStatus;
    public Boolean playerRepeatStatus;
    public Long rateShownTime;
    public Boolean showSettingRedPoint;
    public Boolean skinBubbleEnabled;
    public Boolean customEqSaved;
    public Boolean equalizerFlag;
    public Boolean adConsent;
    public Boolean reverbEnabled;
    public Integer lastRating;
    public Integer repeatCount;
    public Integer killCount;
    public Boolean killed;
    public Integer openCount;
    public Long settingClickCount;
    public Long installTime;

    /**
     * Gets how often the keep-alive dialog was shown
     */
    public final int getBitrate() {
        // Reads KEY_BITRATE, which is bitrateKey under another name, and defaults to 0.
        if (bitrate == null) {
            bitrate = AppServiceLocator.getPrefsStore(context).getInt(0, KEY_BITRATE);
        }
        Checks.checkNotNull(bitrate);
        return bitrate;
    }

    /**
     * Gets the stars of the last rating
     */
    public final int getRateStars() {
        // Caches into lastRating and returns 0 when no rating has been stored.
        if (lastRating == null) {
            lastRating = AppServiceLocator.getPrefsStore(context).getInt(0, lastRatingKey);
        }
        Checks.checkNotNull(lastRating);
        return lastRating;
    }

    /**
     * Gets how often the rate dialog was shown
     */
    public final int getRepeatCount() {
        if (repeatCount == null) {
            repeatCount = AppServiceLocator.getPrefsStore(context).getInt(0, repeatCountKey);
        }
        Checks.checkNotNull(repeatCount);
        return repeatCount;
    }

    /**
     * Gets how often the keep-alive service was killed
     */
    public final int getKillCount() {
        if (killCount == null) {
            killCount = AppServiceLocator.getPrefsStore(context).getInt(0, killCountKey);
        }
        Checks.checkNotNull(killCount);
        return killCount;
    }

    /**
     * Checks whether the keep-alive service was killed
     */
    public final boolean isKilled() {
        if (killed == null) {
            killed = AppServiceLocator.getPrefsStore(context).getBoolean(killedKey, false);
        }
        Checks.checkNotNull(killed);
        return killed;
    }

    /**
     * Gets how often the app was opened
     */
    public final int getOpenCount() {
        if (openCount == null) {
            openCount = AppServiceLocator.getPrefsStore(context).getInt(0, openCountKey);
        }
        Checks.checkNotNull(openCount);
        return openCount;
    }

    /**
     * Gets how often the settings were opened
     */
    public final long getSettingClickCount() {
        // Stored as a long with default 0, unlike the int counters beside it.
        if (settingClickCount == null) {
            settingClickCount = AppServiceLocator.getPrefsStore(context).getLong(settingClickCountKey, 0L);
        }
        Checks.checkNotNull(settingClickCount);
        return settingClickCount;
    }

    /**
     * Gets when the app was first installed
     */
    public final long getInstallTime() {
        if (installTime == null) {
            // firstInstallTime comes from the PackageInfo of this app's own package, in
            // milliseconds since the epoch. If the lookup throws, the stack trace is printed and 0
            // is cached, so later calls return 0 without trying again.
            long time = 0L;
            try {
                time = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
            installTime = time;
        }
        // No null check is needed, because both paths assign installTime before the return.
        return installTime;
    }

    /**
     * Enables/disables normalization
     */
    public final void setNormalizeEnabled(boolean enabled) {
        // Cache then store, so isNormalizeEnabled and isVibrationEnabled see the change at once.
        normalizeEnabled = enabled;
        AppServiceLocator.getPrefsStore(context).putBoolean2(normalizeKey, enabled);
    }

    /**
     * Enables/disables surround sound
     */
    public final void setSurroundEnabled(boolean enabled) {
        surroundEnabled = enabled;
        AppServiceLocator.getPrefsStore(context).putBoolean2(surroundKey, enabled);
    }

    /**
     * Stores that the user sent feedback
     */
    public final void setUsFeedback(boolean sent) {
        // Writes only to the store; this flag has no cache field or getter in the class.
        AppServiceLocator.getPrefsStore(context).putBoolean2(usFeedbackKey, sent);
    }

    // The same settings under the names the other screens use.
    public final boolean isVibrationEnabled() {
        // Each alias delegates to a store-backed getter or setter above, so it shares that
        // method's cache, default and key; getCurrentMode and getEqType, for example, both return
        // getAudioFocusMode.
        return isNormalizeEnabled();
    }

    public final boolean isNotificationPlayerEnabled() {
        return isGaplessEnabled();
    }

    public final void setMicPermissionGranted(boolean granted) {
        setGaplessEnabled(granted);
    }

    public final float getBoostLevel() {
        return getVolume();
    }

    public final float getVolumeLevel() {
        return getVolume();
    }

    public final float getBassBoostProgress() {
        return getBassStrength();
    }

    public final float getVirtualizerProgress() {
        return getVirtualizerStrength();
    }

    public final int loadCrossfadeLevel() {
        return getCrossfadeLevel();
    }

    public final int loadEqualizerMode() {
        return getEqualizerMode();
    }

    public final int getCurrentMode() {
        return getAudioFocusMode();
    }

    public final int getEqType() {
        return getAudioFocusMode();
    }

    public final int getPresetIndex(int mode) {
        return getEqualizerPreset(mode);
    }

    public final int getEqSelect(int mode) {
        return getEqualizerPreset(mode);
    }

    public final boolean isCustomMode(int mode) {
        return isCustomEqualizer(mode);
    }

    public final boolean isEqCustom(int mode) {
        return isCustomEqualizer(mode);
    }

    public final boolean isEqEnabled() {
        return isEnabled();
    }

    public final void setEqEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    // Cached values under the names the other screens use.
    public final Integer getAudioFlags() {
        // These accessors never touch the store. Setting a field to null makes the matching getter
        // reload on its next call, so setAudioFlags(null) followed by getAudioEffects rereads
        // audioEffectsKey. Setting a value makes that getter return it without saving it.
        return audioEffects;
    }

    public final void setAudioFlags(Integer value) {
        audioEffects = value;
    }

    public final Integer getBufferSize() {
        return audioEffects;
    }

    public final void setBufferSize(Integer value) {
        audioEffects = value;
    }

    public final Boolean getConsentFormLoaded() {
        return adConsent;
    }

    public final void setConsentFormLoaded(Boolean value) {
        // adConsent, customEqData, presetName and skinBubbleEnabled have no store-backed getter in
        // this class; here they are read and set only through these pairs and the public fields.
        adConsent = value;
    }

    public final Long getRatingTimestamp() {
        return playbackPosition;
    }

    public final void setRatingTimestamp(Long value) {
        playbackPosition = value;
    }

    public final Boolean getSkinGuidePending() {
        return skinBubbleEnabled;
    }

    public final void setSkinGuidePending(Boolean value) {
        skinBubbleEnabled = value;
    }

    public final Boolean getThemeHint() {
        return skinBubbleEnabled;
    }

    public final void setThemeHint(Boolean value) {
        skinBubbleEnabled = value;
    }

    public final String getDisplayName() {
        return customEqData;
    }

    public final void setDisplayName(String value) {
        customEqData = value;
    }

    public final String getEqCustomData() {
        return customEqData;
    }

    public final void setEqCustomData(String value) {
        customEqData = value;
    }

    public final Boolean getEqCustom() {
        return customEqualizer;
    }

    public final void setEqCustom(Boolean value) {
        customEqualizer = value;
    }

    public final Boolean getCustomEqSettings() {
        return customEqualizer;
    }

    public final void setCustomEqSettings(Boolean value) {
        customEqualizer = value;
    }

    public final Integer getEqSelect() {
        return equalizerPreset;
    }

    public final void setEqSelect(Integer value) {
        equalizerPreset = value;
    }

    public final Integer getPresetType() {
        return equalizerPreset;
    }

    public final void setPresetType(Integer value) {
        equalizerPreset = value;
    }

    public final String getEqData() {
        return presetName;
    }

    public final void setEqData(String value) {
        presetName = value;
    }

    public final String getPresetData() {
        return presetName;
    }

    public final void setPresetData(String value) {
        presetName = value;
    }
}
