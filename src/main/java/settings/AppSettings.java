package settings;

import android.content.Context;

import app.permission.PreferenceStore;
import app.ui.support.AppServiceLocator;
import app.util2.AppUtils;

/**
 * Settings of the subscription-era screens: the chosen notification style and whether the exit
 * offer was shown. Values are cached here and stored in the app's preference store.
 */
public final class AppSettings {
    public static final String notifStyleKey = AppUtils.decodeString("", "");
    public static final String KEY_EXIT_OFFER_SHOWN = AppUtils.decodeString("", "");
    public static final Instance instance = new Instance();

    public final Context context;
    public Integer selectedStyle;
    public Boolean exitOfferShown;

    public AppSettings(Context context) {
        this.context = context;
    }

    public static AppSettings getInstance(Context context) {
        return instance.get(context);
    }

    /**
     * The chosen style's id, 0 (the free style) until one is chosen.
     */
    public final int currentStyleId() {
        if (selectedStyle == null) {
            PreferenceStore store = AppServiceLocator.getPrefsStore(context);
            selectedStyle = store.getInt(0, notifStyleKey);
        }
        return selectedStyle;
    }

    /**
     * One settings object for the whole app.
     */
    public static final class Instance {
        private AppSettings settings;

        public synchronized AppSettings get(Context context) {
            if (settings == null) {
                settings = new AppSettings(context.getApplicationContext());
            }
            return settings;
        }
    }
}
