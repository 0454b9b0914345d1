/*
 * Turns each Visualizer FFT capture into display levels for MainActivity's fragments. On each
 * callback it first pushes the visualizer's enabled flag to the booster and music fragments, the
 * first time each is found resumed. Then, while capture is enabled, it derives one curved loudness
 * value for the booster fragment and per-column levels for the music fragment's spectrum view.
 * Waveform captures are ignored.
 */
package app.action;

import android.media.audiofx.Visualizer;

import app.collections.Checks;
import app.lifecycle3.TintManager;
import app.volume.VolumeFragment;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import equalizer.bassbooster.volumebooster.soundeffect.music.MusicControllerFragment;
import equalizer.bassbooster.volumebooster.soundeffect.view.MusicHSpectrumView;

public final class VisualizerCaptureListener implements Visualizer.OnDataCaptureListener {
    public final MainActivity activity;

    public VisualizerCaptureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
        VolumeFragment equalizerFragment;
        MainActivity activity = this.activity;
        if (activity.recreatingFragments) {
            return;
        }
        if (activity.isVisible) {
            activity.isPaused = true;
        }
        // boosterFragmentVisible and musicFragmentVisible limit this sync to the first capture
        // that finds each fragment resumed. An uninitialized audioInitThread throws here.
        if (!activity.boosterFragmentVisible && (equalizerFragment = activity.findBoosterFragment()) != null && equalizerFragment.resumed) {
            activity.boosterFragmentVisible = true;
            TintManager visualizerThread = activity.audioInitThread;
            if (visualizerThread == null) {
                Checks.throwUninitializedPropertyAccessException("visualizerThread");
                throw null;
            }
            equalizerFragment.setSpectrumEnabled(visualizerThread.enabled);
        }
        if (!activity.musicFragmentVisible) {
            MusicControllerFragment musicFragment = activity.findMusicFragment();
            if (musicFragment != null && musicFragment.resumed) {
                activity.musicFragmentVisible = true;
                TintManager visualizerThread = activity.audioInitThread;
                if (visualizerThread == null) {
                    Checks.throwUninitializedPropertyAccessException("visualizerThread");
                    throw null;
                }
                boolean showSpectrum = visualizerThread.enabled;
                musicFragment.setControlsEnabled(showSpectrum);
            }
        }
        TintManager visualizerThread = activity.audioInitThread;
        if (visualizerThread == null) {
            Checks.throwUninitializedPropertyAccessException("visualizerThread");
            throw null;
        }
        if (!visualizerThread.enabled) {
            return;
        }
        // The Android FFT layout puts the DC term in fft[0], the Nyquist term in fft[1], and bin
        // k's real and imaginary parts in fft[2k] and fft[2k+1]. Reading bin 39 below needs at
        // least 80 bytes.
        if (fft != null && fft.length >= 4) {
            activity.getClass();
            int length = fft.length;
            int halfLength = length / 2;

            // Magnitude of each FFT bin, scaled by the largest possible magnitude (128 * sqrt(2))
            float[] magnitudeBands = new float[halfLength + 1];
            magnitudeBands[0] = Math.max(0.0f, ((float) fft[0]) / 128.0f);

            for (int i = 1; i < halfLength; i++) {
                int k = i * 2;
                byte real = fft[k];
                byte imag = fft[k + 1];
                magnitudeBands[i] = ((float) Math.sqrt((imag * imag) + (real * real))) / 181.02f;
            }

            float lowLevel = Math.max(magnitudeBands[16], magnitudeBands[39]) * 0.7f + Math.max(magnitudeBands[1], magnitudeBands[2]) * 0.3f;
            // The curve 1 - (1 - x)^7 lifts quiet levels toward 1. For example, x = 0.5 gives
            // about 0.992 and x = 0.1 gives about 0.52; exactly zero stays zero.
            float spectrumLevel = lowLevel == 0.0f ? 0.0f : 1.0f - ((float) Math.pow(1.0f - lowLevel, 7.0));
            VolumeFragment equalizerFragment2 = activity.findBoosterFragment();
            if (equalizerFragment2 != null && equalizerFragment2.resumed) {
                equalizerFragment2.setSpectrumLevel(spectrumLevel);
            }
            float[] magnitudeBands2 = new float[(fft.length / 2) + 1];
            magnitudeBands2[0] = Math.abs((float) fft[0]);
            int band = 1;
            int index = 2;
            int columns;
            // Fills bands 1 to columnCount - 1 from bins 1 to columnCount - 1. With 20 columns,
            // index runs 2, 4, ..., 38, so columnCount must not exceed half the FFT length.
            while (true) {
                columns = activity.columnCount;
                if (index >= columns * 2) {
                    break;
                }
                magnitudeBands2[band] = (float) Math.hypot((float) fft[index], (float) fft[index + 1]);
                index += 2;
                band++;
                magnitudeBands2[band] = Math.abs(magnitudeBands2[band]);
            }

            for (int column = 0; column < columns; column++) {
                float level = magnitudeBands2[column];
                // Silent bins stay 0; all others get a 0.2 floor and are capped at 1. For example,
                // hypot(64, 64) ≈ 90.5 gives 0.5 + 0.2 = 0.7. Band 0 uses |fft[0]|, so 128 gives
                // about 0.907.
                if (level != 0.0f) {
                    magnitudeBands2[column] = Math.min(1.0f, (level / 181.02f) + 0.2f);
                }
            }

            MusicControllerFragment musicFragment2 = activity.findMusicFragment();
            if (musicFragment2 != null && musicFragment2.resumed) {
                MusicHSpectrumView musicHSpectrumView = musicFragment2.spectrumView;
                if (musicHSpectrumView != null) {
                    // The whole array is passed, including the slots past columnCount that stay 0.
                    musicHSpectrumView.setLevelNum(magnitudeBands2);
                    return;
                }
                return;
            }
            return;
        }
    }

    @Override
    public final void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
    }
}
