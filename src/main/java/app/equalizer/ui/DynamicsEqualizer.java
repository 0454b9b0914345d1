/*
 * Drives a ten-band equalizer built on Android's DynamicsProcessing effect. onVisibilityChanged
 * builds the effect once, with pre-EQ, multiband compressor, post-EQ and limiter stages whose
 * bands are cut at 31 Hz to 16 kHz and start at a gain of 0. updateItems enables or disables
 * processing and writes each level as a band gain, while attach flips the last applied enabled
 * state and saves it to preferences. refresh releases the effect so that the next
 * onVisibilityChanged rebuilds it. The enabled flag and band levels recorded by the last completed
 * updateItems are what attach reuses.
 */
package app.equalizer.ui;

import android.content.Context;
import android.media.audiofx.DynamicsProcessing;

import java.util.ArrayList;

import app.collections.Checks;
import app.config.PlayerPreferences;
import app.ui.support.AppServiceLocator;
import app.util.LocaleFocusHelper;
import platform.compat.DynamicsCompat;

public final class DynamicsEqualizer extends LocaleFocusHelper {
   public static final AppServiceLocator logger = new AppServiceLocator();
   /**
    * Cutoff frequencies in Hz, one per band; their count becomes bandCount, and their order lines
    * up with the labels from getSupportedLanguages.
    */
   public final Float[] bandFrequencies = (new Float[]{31.0F, 62.0F, 125.0F, 250.0F, 500.0F, 1000.0F, 2000.0F, 4000.0F, 8000.0F, 16000.0F});
   public final int bandCount;
   public DynamicsProcessing dynamics;
   public DynamicsProcessing.Eq eqEffect;
   public DynamicsProcessing.Mbc mbcEffect;
   public DynamicsProcessing.Limiter limiterEffect;
   public Boolean enabled;
   public ArrayList bandLevels;

   public static volatile LocaleFocusHelper instance;

   public DynamicsEqualizer() {
      this.bandCount = this.bandFrequencies.length;
   }

   @Override
   public final String[] getSupportedLanguages() {
      // Band labels in the same order as bandFrequencies, so index 0 is the 31 Hz band and index 9
      // the 16 kHz band.
      return new String[]{"31HZ", "62HZ", "125HZ", "250HZ", "500HZ ", "1kHZ", "2kHZ", "4kHZ", "8kHZ", "16kHZ"};
   }

   @Override
   public final void attach(Context context) {
      Checks.checkParameter(context, "context");
      // Does nothing before the effect exists, or before updateItems has recorded a state (enabled
      // is null).
      if (this.dynamics != null) {
         Boolean toggled;
         if (this.enabled != null) {
            toggled = !this.enabled;
         } else {
            toggled = null;
         }
         this.enabled = toggled;
         if (toggled != null) {
            boolean newEnabled = toggled;
            ArrayList levels = this.bandLevels;
            Checks.checkNotNull(levels);
            // Reapplies the last recorded levels with the flipped state, so enabled true becomes
            // false and processing is switched off; the new state is then saved to preferences.
            this.updateItems(newEnabled, levels);
            com.bumptech.glide.c_2.b = true;
            PlayerPreferences.preferenceManager.getAdsPrefs(context).setEnabled(newEnabled);
         }
      }
   }

   @Override
   public final void onVisibilityChanged(boolean enable) {
      int count = this.bandCount;
      try {
         // The effect is built only once; refresh sets dynamics back to null so that a later call
         // builds a new one.
         if (this.dynamics != null) {
            return;
         }

         DynamicsCompat.noOpB();
         // Every stage is configured with the same band count, so band indexes 0 to 9 mean the
         // same frequency in each stage.
         DynamicsProcessing.Config.Builder builder = DynamicsCompat.newConfigBuilder(count, count, count);
         DynamicsCompat.noOpC();
         this.dynamics = DynamicsCompat.newDynamicsProcessing(builder.build());
         DynamicsCompat.setProcessingEnabled(this.dynamics, enable);
         DynamicsCompat.noOpD();
         this.eqEffect = DynamicsCompat.newEq(count);
         DynamicsCompat.enableEq(this.eqEffect);
         DynamicsCompat.noOpU();
         this.mbcEffect = DynamicsCompat.newMbc(count);
         PlatformCompatKt.enableMbc(this.mbcEffect);
         DynamicsCompat.noOpZ();
         this.limiterEffect = DynamicsCompat.newLimiter();
         DynamicsCompat.enableLimiter(this.limiterEffect);

         // Each band takes its cutoff from bandFrequencies. setBandGain with 0 already acts here
         // because dynamics was assigned above, so every band starts flat before the stages are
         // attached to the channels.
         for (int band = 0; band < count; ++band) {
            DynamicsProcessing.EqBand eqBand = null;
            DynamicsProcessing.Eq eq = this.eqEffect;
            if (eq != null) {
               eqBand = eq.getBand(band);
            }

            Float[] frequencies = this.bandFrequencies;
            if (eqBand != null) {
               eqBand.setCutoffFrequency(frequencies[band]);
            }

            this.setBandGain(band, 0);
            DynamicsProcessing.MbcBand mbcBand = null;
            DynamicsProcessing.Mbc mbc = this.mbcEffect;
            if (mbc != null) {
               mbcBand = mbc.getBand(band);
            }

            if (mbcBand != null) {
               mbcBand.setCutoffFrequency(frequencies[band]);
            }
         }

         // The same Eq object feeds both the pre-EQ and the post-EQ stage, so each band's gain is
         // applied in both.
         DynamicsProcessing processing = this.dynamics;
         if (processing != null) {
            processing.setPreEqAllChannelsTo(this.eqEffect);
         }

         processing = this.dynamics;
         if (processing != null) {
            processing.setMbcAllChannelsTo(this.mbcEffect);
         }

         processing = this.dynamics;
         if (processing != null) {
            processing.setPostEqAllChannelsTo(this.eqEffect);
         }

         processing = this.dynamics;
         if (processing != null) {
            processing.setLimiterAllChannelsTo(this.limiterEffect);
         }

      } catch (Exception error) {
         // Any setup failure is caught and passed on under the tag initEqualizerError; fields
         // assigned before the failure keep their values.
         com.bumptech.glide.e_2.t("initEqualizerError", error);
      }
   }

   /**
    * The gain is in decibels, the unit EqBand.setGain uses, so 5 raises the band by 5 dB in both
    * the pre-EQ and the post-EQ stage on every channel. Nothing happens before the effect is
    * built.
    */
   public final void setBandGain(int band, int gain) {
      try {
         if (this.dynamics != null) {
            DynamicsProcessing.Eq eq = this.eqEffect;
            if (eq != null) {
               DynamicsCompat.enableEqBand(eq.getBand(band));
               eq = this.eqEffect;
               Checks.checkNotNull(eq);
               eq.getBand(band).setGain((float) gain);
               DynamicsProcessing processing = this.dynamics;
               Checks.checkNotNull(processing);
               eq = this.eqEffect;
               Checks.checkNotNull(eq);
               processing.setPreEqBandAllChannelsTo(band, eq.getBand(band));
               processing = this.dynamics;
               Checks.checkNotNull(processing);
               eq = this.eqEffect;
               Checks.checkNotNull(eq);
               processing.setPostEqBandAllChannelsTo(band, eq.getBand(band));
            }
         }
      } catch (Exception error) {
         com.bumptech.glide.e_2.t("setEqBandGainError", error);
      }

   }

   /**
    * Disables and then releases the effect and clears dynamics; the Eq, Mbc and limiter objects
    * stay assigned until the next onVisibilityChanged replaces them.
    */
   @Override
   public final void refresh() {
      try {
         DynamicsProcessing processing = this.dynamics;
         if (processing != null) {
            DynamicsCompat.disableProcessing(processing);
         }

         processing = this.dynamics;
         if (processing != null) {
            processing.release();
         }

         this.dynamics = null;
      } catch (Exception error) {
         com.bumptech.glide.e_2.t("releaseEqualizerError", error);
      }

   }

   /**
    * When enabling, processing is switched on and levels[i] becomes the gain of band i, so a list
    * shorter than ten leaves the later bands at their previous gains. Disabling leaves gains
    * untouched. The flag and the list reference are stored only after the try body completes, so
    * an exception keeps the previous state.
    */
   @Override
   public final void updateItems(boolean enable, ArrayList levels) {
      try {
         if (enable) {
            DynamicsProcessing processing = this.dynamics;
            if (processing != null) {
               DynamicsCompat.enableProcessing(processing);
            }

            int size = levels.size();

            for (int band = 0; band < size; ++band) {
               Object level = levels.get(band);
               Checks.checkExpressionValue(level, "bandLevels[i]");
               this.setBandGain(band, ((Number) level).intValue());
            }
         } else {
            DynamicsProcessing processing = this.dynamics;
            if (processing != null) {
               DynamicsCompat.disableProcessing(processing);
            }
         }

         this.enabled = enable;
         this.bandLevels = levels;
      } catch (Exception error) {
         com.bumptech.glide.e_2.t("applyEqualizerError", error);
      }

   }
}
