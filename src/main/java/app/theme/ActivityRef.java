/*
 * Holds a ThemeSettingActivity in a final field so other code can pass it around.
 */
package app.theme;

import equalizer.bassbooster.volumebooster.soundeffect.skin.ThemeSettingActivity;

public final class ActivityRef {
   public final ThemeSettingActivity activity;

   public ActivityRef(ThemeSettingActivity activity) {
      this.activity = activity;
   }
}
