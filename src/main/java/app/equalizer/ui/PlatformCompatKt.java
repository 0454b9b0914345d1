/*
 * Static helpers that each make one platform call or field write; DynamicsEqualizer uses enableMbc
 * to switch on its multiband compressor stage.
 */
package app.equalizer.ui;

import android.app.job.JobInfo;
import android.media.AudioManager;
import android.media.audiofx.DynamicsProcessing;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

/* Thin wrappers around newer platform APIs. */
public abstract class PlatformCompatKt {

   public static PrecomputedText.Params.Builder createTextParamsBuilder(TextPaint textPaint) {
      return new PrecomputedText.Params.Builder(textPaint);
   }

   public static void buildTextParams(PrecomputedText.Params.Builder builder) {
      // The built Params object is discarded.
      builder.build();
   }

   public static void setAlwaysCutoutMode(WindowManager.LayoutParams layoutParams) {
      // 3 is WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS.
      layoutParams.layoutInDisplayCutoutMode = 3;
   }

   public static void setShortEdgesCutoutMode(WindowManager.LayoutParams layoutParams) {
      // 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES.
      layoutParams.layoutInDisplayCutoutMode = 1;
   }

   public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int cutoutMode) {
      layoutParams.layoutInDisplayCutoutMode = cutoutMode;
   }

   public static int getMinVolume(AudioManager audioManager) {
      // 3 is AudioManager.STREAM_MUSIC, so this returns the lowest allowed volume index for the
      // music stream.
      return audioManager.getStreamMinVolume(3);
   }

   public static void setImportantWhileForeground(JobInfo.Builder builder) {
      builder.setImportantWhileForeground(true);
   }

   public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
      builder.setRequiredNetwork(networkRequest);
   }

   public static void enableMbc(DynamicsProcessing.Mbc mbc) {
      mbc.setEnabled(true);
   }
}
