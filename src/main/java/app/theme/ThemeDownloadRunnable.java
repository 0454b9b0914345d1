/*
 * Applies the result of one theme download to ThemeSettingActivity. On success it marks the
 * position valid and redraws that list item. On failure it shows a load-failed toast at most once
 * while isDownloading stays true. Debug logs are written only when AppUtils.debugEnabled is set.
 */
package app.theme;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.collections.Checks;
import app.theme2.Theme;
import app.support.AppUtils;
import equalizer.bassbooster.volumebooster.soundeffect.skin.ThemeSettingActivity;

public final class ThemeDownloadRunnable implements Runnable {
   public final boolean success;
   public final ThemeSettingActivity activity;
   public final Theme theme;
   public final int position;

   public ThemeDownloadRunnable(boolean success, ThemeSettingActivity activity, Theme theme, int position) {
      this.success = success;
      this.activity = activity;
      this.theme = theme;
      this.position = position;
   }

   @Override
   public final void run() {
      ThemeSettingActivity owner = this.activity;
      Theme downloaded = this.theme;
      Checks.checkNotNullParameter(owner, "this$0");
      Checks.checkNotNullParameter(downloaded, "$theme");
      String tag;
      String msg;
      if (this.success) {
         tag = owner.logTag;
         msg = "Download success: " + downloaded.name;
         Checks.checkNotNullParameter(tag, "tag");
         Checks.checkNotNullParameter(msg, "msg");
         if (AppUtils.debugEnabled) {
            Log.d(tag, msg);
         }

         // The position is recorded first, so any rebind triggered by notifyItemChanged already
         // finds it in validThemes.
         owner.validThemes.put(this.position, true);
         RecyclerView.Adapter adapter = owner.themeAdapter;
         if (adapter != null) {
            adapter.notifyItemChanged(this.position);
         }
      } else {
         tag = owner.logTag;
         msg = "Download failed: " + downloaded.name;
         Checks.checkNotNullParameter(tag, "tag");
         Checks.checkNotNullParameter(msg, "msg");
         if (AppUtils.debugEnabled) {
            Log.d(tag, msg);
         }

         // The flag works as a latch: the first failure shows the toast and sets it, and later
         // failures stay silent while it is true.
         if (!owner.isDownloading) {
            owner.showLoadFailedToast();
            owner.isDownloading = true;
         }
      }

   }
}
