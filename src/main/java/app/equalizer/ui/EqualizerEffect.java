/*
 * Wraps a platform Equalizer with the same lifecycle as DynamicsEqualizer. onVisibilityChanged
 * creates it once, updateItems writes band levels and turns the effect on or off, attach flips the
 * last applied state and saves it to preferences, and refresh releases it. Its five bands are
 * labelled from 60 Hz to 14 kHz.
 */
package app.equalizer.ui;

import android.content.Context;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import java.util.ArrayList;

import app.collections.Checks;
import app.config.PlayerPreferences;
import app.util.LocaleFocusHelper;
import settings.AppSettingsProvider;

public final class EqualizerEffect extends LocaleFocusHelper {
   public static final AppSettingsProvider versionKey = new AppSettingsProvider(17, 0);
   public Equalizer equalizer;
   public Boolean enabled;
   public ArrayList bandLevels;

   public static volatile LocaleFocusHelper instance;

   @Override
   public final String[] getSupportedLanguages() {
      return new String[]{"60HZ", "230HZ", "910HZ", "3.6KHZ", "14KHZ"};
   }

   @Override
   public final void attach(Context context) {
      Checks.checkParameter(context, "context");
      // Same toggle as in DynamicsEqualizer: nothing happens until the effect exists and
      // updateItems has recorded a state.
      if (this.equalizer != null) {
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
            this.updateItems(newEnabled, levels);
            com.bumptech.glide.c_2.b = true;
            PlayerPreferences.preferenceManager.getAdsPrefs(context).setEnabled(newEnabled);
         }
      }
   }

   @Override
   public final void onVisibilityChanged(boolean enable) {
      try {
         if (this.equalizer == null) {
            // Uses the highest priority and audio session 0, which the Equalizer API treats as the
            // global output mix.
            this.equalizer = new Equalizer(Integer.MAX_VALUE, 0);
            this.equalizer.setEnabled(enable);
         }
      } catch (Exception error) {
         com.bumptech.glide.e_2.t("initEqualizerError", error);
      }

   }

   @Override
   public final void refresh() {
      try {
         AudioEffect effect = this.equalizer;
         if (effect != null) {
            effect.setEnabled(false);
         }

         effect = this.equalizer;
         if (effect != null) {
            effect.release();
         }

         this.equalizer = null;
      } catch (Exception error) {
         com.bumptech.glide.e_2.t("releaseEqualizerError", error);
      }
   }

   @Override
   public final void updateItems(boolean enable, ArrayList levels) {
      try {
         if (enable) {
            Equalizer eq = this.equalizer;
            if (eq != null) {
               int size = levels.size();

               for (int band = 0; band < size; ++band) {
                  // Levels are whole decibels and Equalizer takes millibels, so each level is
                  // multiplied by 100: level 5 becomes 500 and level -3 becomes -300. Band i of
                  // the list goes to band i of the equalizer.
                  eq.setBandLevel((short) band, (short) (((Number) levels.get(band)).intValue() * 100));
               }

               // The effect is enabled only after every level has been written.
               eq.setEnabled(true);
            }
         } else {
            AudioEffect effect = this.equalizer;
            if (effect != null) {
               effect.setEnabled(false);
            }
         }

         // Stored only when the try body completes, so an exception keeps the previous state for
         // attach.
         this.enabled = enable;
         this.bandLevels = levels;
      } catch (Exception error) {
         com.bumptech.glide.e_2.t("applyEqualizerError", error);
      }
   }
}
