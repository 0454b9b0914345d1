package config;

/**
 * How far the user has come through the first-run pages, stored by ordinal in PlayerPreferences
 * and only ever raised: language page, guide pages, main screen.
 */
public enum PlayerMode {
    DEFAULT,
    MINIMUM,
    GUIDE,
    COMPLETED,
    STAGE_READY
}
