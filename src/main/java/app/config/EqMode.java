package app.config;

/**
 * Equalizer engine, stored by ordinal: five bands on Equalizer, ten bands on DynamicsProcessing
 * (API 28 and up).
 */
public enum EqMode {
    FIVE_BAND,
    TEN_BAND
}
