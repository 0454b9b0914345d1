/*
 * Chooses and applies the user's theme. `getSkinName` reads the "ps_skin_name" preference once and
 * caches it in `skinName`, defaulting to "default". `applyTheme` then maps that name to a style
 * id. Later preference changes are not seen by the same instance.
 */
package app.theme2;

import android.content.Context;

import app.collections.Checks;
import app.permission.PreferenceStore;
import settings.AppSettingsProvider;
import app.ui.support.AppServiceLocator;

import java.util.Map;

public final class ThemeManager {
    public static final AppSettingsProvider sizeSpec = new AppSettingsProvider(22, 0);
    public static ThemeManager instance;
    public final Theme[] themes;
    public String skinName;

    public ThemeManager() {
        // The built-in theme list: a "default" theme with null `cost`, six themes with cost true,
        // and one with cost false.
        this.themes = new Theme[]{
                new Theme("default", null), // Default theme
                new Theme("cost1", true),
                new Theme("cost2", true),
                new Theme("cost3", true),
                new Theme("cost4", true),
                new Theme("cost5", true),
                new Theme("cost6", true),
                new Theme("free1", false)
        };
    }

    public final String getSkinName(Context context) {
        Checks.checkNotNullParameter(context, "context");
        if (this.skinName == null) {
            AppServiceLocator preferenceStore = PreferenceStore.defaultStore;
            this.skinName = AppServiceLocator.getPrefsStore(context).getString("ps_skin_name", "default");
        }

        String str = this.skinName;
        Checks.checkNotNull(str);
        return str;
    }

    /**
     * Falls back to `i` when the map has no entry for the current skin name. Context.setTheme
     * affects only views inflated afterwards, so it must be called before the UI is built.
     */
    public final void applyTheme(Context context, Map<String, Integer> map, int i) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(map, "themeStyleMap");
        String skinName = getSkinName(context);
        Integer p1 = map.get(skinName);
        if (p1 != null) {
            i = p1.intValue();
        }
        context.setTheme(i);
    }
}
