/*
 * Groups static helpers for the API 28 DynamicsProcessing audio effect: building its config, its
 * EQ, multiband compressor and limiter stages and the effect itself, and switching them on or off.
 * Empty methods and a TracingConfig builder call sit alongside them.
 */
package platform.compat;

import android.media.audiofx.DynamicsProcessing;
import android.webkit.TracingConfig;

public abstract class DynamicsCompat {
    public static void noOpB() {
    }

    public static void noOpC() {
    }

    public static void noOpD() {
    }

    public static DynamicsProcessing.Config.Builder newConfigBuilder(int i, int i2, int i3) {
        // The arguments give variant 0 and one channel, with pre-EQ, MBC and post-EQ all in use
        // with i, i2 and i3 bands, and the limiter in use; e.g. (6, 3, 6) gives six-band EQs
        // around a three-band compressor.
        return new DynamicsProcessing.Config.Builder(0, 1, true, i, true, i2, true, i3, true);
    }

    public static DynamicsProcessing.Eq newEq(int i) {
        return new DynamicsProcessing.Eq(true, true, i);
    }

    public static DynamicsProcessing.Limiter newLimiter() {
        // In use and enabled, link group 0, 1 ms attack, 60 ms release, 10:1 ratio, threshold -2
        // dB, no post gain.
        return new DynamicsProcessing.Limiter(true, true, 0, 1.0f, 60.0f, 10.0f, -2.0f, 0.0f);
    }

    public static DynamicsProcessing.Mbc newMbc(int i) {
        return new DynamicsProcessing.Mbc(true, true, i);
    }

    public static DynamicsProcessing newDynamicsProcessing(DynamicsProcessing.Config config) {
        // Priority Integer.MAX_VALUE requests the highest priority, and audio session 0 attaches
        // the effect to the global output mix.
        return new DynamicsProcessing(Integer.MAX_VALUE, 0, config);
    }

    public static void createTracingConfigBuilder() {
        new TracingConfig.Builder();
    }

    public static void enableEq(DynamicsProcessing.Eq eq) {
        eq.setEnabled(true);
    }

    public static void enableEqBand(DynamicsProcessing.EqBand eqBand) {
        eqBand.setEnabled(true);
    }

    public static void enableLimiter(DynamicsProcessing.Limiter limiter) {
        limiter.setEnabled(true);
    }

    public static void enableProcessing(DynamicsProcessing dynamicsProcessing) {
        dynamicsProcessing.setEnabled(true);
    }

    public static void setProcessingEnabled(DynamicsProcessing dynamicsProcessing, boolean z) {
        dynamicsProcessing.setEnabled(z);
    }

    public static void noOpU() {
    }

    public static void disableProcessing(DynamicsProcessing dynamicsProcessing) {
        dynamicsProcessing.setEnabled(false);
    }

    public static void noOpZ() {
    }

    // The API-level checks before each step, under the names the equalizer calls; like the no-ops
    // above they do nothing.
    public static void prepareConfig() {
    }

    public static void prepareProcessing() {
    }

    public static void prepareEq() {
    }

    public static void prepareMbc() {
    }

    public static void prepareLimiter() {
    }
}
