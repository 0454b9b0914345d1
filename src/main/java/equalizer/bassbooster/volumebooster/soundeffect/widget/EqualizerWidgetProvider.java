/*
 * Draws the equalizer home-screen widget: an on/off switch icon, an optional spectrum foreground
 * image and a row of progress bars. The number of bars depends on the theme name, and every bar is
 * reset to zero on each refresh. onUpdate redraws only the ids the system passes. onReceive
 * redraws every instance and then feeds one background EqWidgetThread held in the static
 * widgetThread field. That thread is created lazily under a double-checked lock and started when
 * it is found not alive. On each broadcast it is re-pointed at the latest provider object,
 * context, manager, ids and stored flags.
 */
package equalizer.bassbooster.volumebooster.soundeffect.widget;

import tracking.EventTracker;
import app.config.PlayerPreferences;
import app.config.PrefKeys;
import app.collections.Checks;
import app.theme.ThemeUtils;
import app.util3.AppUtils;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.lang.ref.WeakReference;
import java.util.Random;

import worker.EqWidgetThread;

import app.ui.support.AppServiceLocator;

import app.permission.PreferenceStore;

public final class EqualizerWidgetProvider extends AppWidgetProvider {
    /**
     * Used only as the monitor that guards the creation of widgetThread.
     */
    public static final AppServiceLocator lock = new AppServiceLocator();
    /**
     * Volatile so that the unlocked first read in onReceive sees a fully published thread; one
     * thread is shared by every provider object.
     */
    public static volatile EqWidgetThread widgetThread;
    /**
     * These defaults apply until updateViews replaces them from theme attributes, which it does on
     * every call.
     */
    public int layoutId = R.layout.layout_widget_equalizer;
    public int iconOpen = 2131165885;
    public int iconClose = 2131165882;
    public int fgOpen;
    public int fgClose;
    /**
     * Maximum given to every progress bar; the theme can change it, and it is 5 otherwise.
     */
    public int volumeMax = 5;
    public int volumeMin;
    public int volumeProgressMax = 6;
    /**
     * Four bars by default; updateViews swaps in 4, 5 or 12 ids depending on the theme.
     */
    public Integer[] progressBarIds = {Integer.valueOf(R.id.progressbar1), Integer.valueOf(R.id.progressbar2), Integer.valueOf(R.id.progressbar3), Integer.valueOf(R.id.progressbar4)};
    public final Random random = new Random();

    /**
     * Expects a non-null id array; an empty one still resolves the theme values but pushes no
     * views.
     */
    public final void updateViews(Context context, boolean isOpen, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ThemeUtils.applyDefaultTheme(context);
        this.layoutId = AppUtils.resolveResourceIdAttr(context, R.attr.widget_eq_layout, R.layout.layout_widget_equalizer);
        this.iconOpen = AppUtils.resolveResourceIdAttr(context, R.attr.widget_ic_open, 2131165885);
        this.iconClose = AppUtils.resolveResourceIdAttr(context, R.attr.widget_ic_close, 2131165882);
        this.fgOpen = AppUtils.resolveResourceIdAttr(context, R.attr.widget_eq_fg_open, 0);
        this.fgClose = AppUtils.resolveResourceIdAttr(context, R.attr.widget_eq_fg_close, 0);
        this.volumeMax = AppUtils.resolveIntAttr(context, R.attr.widget_eq_volume_max, 5);
        this.volumeMin = AppUtils.resolveIntAttr(context, R.attr.widget_eq_volume_pb_min, 0);
        this.volumeProgressMax = AppUtils.resolveIntAttr(context, R.attr.widget_eq_volume_pb_max, 6);
        // The volatile field is read once so the null check and the write act on the same object.
        // On the first broadcast in a process the thread does not exist yet, so onReceive creates
        // it with 100 and the theme interval only takes effect at the next refresh.
        EqWidgetThread thread = widgetThread;
        if (thread != null) {
            thread.intervalMs = AppUtils.resolveIntAttr(context, R.attr.widget_eq_volume_interval, 100);
        }
        // The number of spectrum bars depends on the current theme
        String themeName = ThemeUtils.getThemeName(context);
        // The name "cost3" selects 12 bars, "cost4" or "cost5" select 5, and any other name keeps
        // 4.
        this.progressBarIds = Checks.areEqual(themeName, "cost3") ? new Integer[]{Integer.valueOf(R.id.progressbar1), Integer.valueOf(R.id.progressbar2), Integer.valueOf(R.id.progressbar3), Integer.valueOf(R.id.progressbar4), Integer.valueOf(R.id.progressbar5), Integer.valueOf(R.id.progressbar6), Integer.valueOf(R.id.progressbar7), Integer.valueOf(R.id.progressbar8), Integer.valueOf(R.id.progressbar9), Integer.valueOf(R.id.progressbar10), Integer.valueOf(R.id.progressbar11), Integer.valueOf(R.id.progressbar12)} : (Checks.areEqual(themeName, "cost4") || Checks.areEqual(themeName, "cost5")) ? new Integer[]{Integer.valueOf(R.id.progressbar1), Integer.valueOf(R.id.progressbar2), Integer.valueOf(R.id.progressbar3), Integer.valueOf(R.id.progressbar4), Integer.valueOf(R.id.progressbar5)} : new Integer[]{Integer.valueOf(R.id.progressbar1), Integer.valueOf(R.id.progressbar2), Integer.valueOf(R.id.progressbar3), Integer.valueOf(R.id.progressbar4)};
        for (int i : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), this.layoutId);
            for (Integer num : this.progressBarIds) {
                // Each bar gets volumeMax as its maximum and 0 as its progress, and is not
                // indeterminate, so a refresh leaves every bar empty.
                remoteViews.setProgressBar(num.intValue(), this.volumeMax, 0, false);
            }
            // Both foregrounds must resolve to a nonzero id; if the theme lacks either attribute,
            // the fallback 0 leaves the layout's own image untouched.
            if (this.fgOpen != 0 && this.fgClose != 0) {
                remoteViews.setImageViewResource(R.id.iv_spectrum_fg, isOpen ? this.fgOpen : this.fgClose);
            }
            remoteViews.setImageViewResource(R.id.cb_eq, isOpen ? this.iconOpen : this.iconClose);
            // WakeActivity.logClick records the sixth key as Eq_GoApp and the fifth key, sent by
            // the switch, as Eq_TurnOn or Eq_TurnOff.
            remoteViews.setOnClickPendingIntent(R.id.ll_layout, AppServiceLocator.createWakePendingIntent(context, PrefKeys.getSixthKey()));
            remoteViews.setOnClickPendingIntent(R.id.cb_eq, AppServiceLocator.createWakePendingIntent(context, PrefKeys.getFifthKey()));
            appWidgetManager.updateAppWidget(i, remoteViews);
        }
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        Application application = app.support.AppUtils.application;
        if (application != null) {
            if (TextUtils.isEmpty("action")) {
                app.support.AppUtils.logAnalyticsEvent(application, "Widget", null, true);
            } else {
                EventTracker.logEvent("action", "EqWidget", application, "Widget", true);
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (context != null) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass()));
            AppServiceLocator prefsHelper = PlayerPreferences.preferenceManager;
            boolean isEnabled = prefsHelper.getAdsPrefs(context).isEnabled();
            Checks.checkNotNullValue(appWidgetIds, "appWidgetIds");
            // Views are drawn before the thread is touched, so the bars start empty whether or not
            // the thread is already running.
            updateViews(context, isEnabled, appWidgetManager, appWidgetIds);
            AppServiceLocator lockObject = lock;
            EqWidgetThread thread = widgetThread;
            // Double-checked creation: the second read under the lock stops two broadcasts from
            // each making their own thread.
            if (thread == null) {
                synchronized (lockObject) {
                    thread = widgetThread;
                    if (thread == null) {
                        thread = new EqWidgetThread("EqWidgetThread");
                        // Starting interval, later replaced by the theme value in updateViews.
                        thread.intervalMs = 100L;
                        widgetThread = thread;
                    }
                }
            }
            // Overwritten on every broadcast, so the thread works from the most recent provider,
            // manager and id list. The context is held through a WeakReference, which does not
            // keep it from being collected.
            thread.provider = this;
            thread.contextRef = new WeakReference<>(context);
            thread.appWidgetManager = appWidgetManager;
            thread.appWidgetIds = appWidgetIds;
            thread.equalizerOpen = isEnabled;
            PlayerPreferences adsPrefs = prefsHelper.getAdsPrefs(context);
            // The flag is read from the preference store once per PlayerPreferences object, false
            // when unset, and then reused from the cached field.
            if (adsPrefs.equalizerFlag == null) {
                AppServiceLocator storeHelper = PreferenceStore.defaultStore;
                adsPrefs.equalizerFlag = AppServiceLocator.getPrefsStore(adsPrefs.context).getBoolean(PlayerPreferences.equalizerKey, false);
            }
            Boolean bool = adsPrefs.equalizerFlag;
            Checks.checkNotNull(bool);
            thread.equalizerFlag = bool.booleanValue();
            // Starts the shared thread only if it is not already running.
            if (!thread.isAlive()) {
                thread.start();
            }
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        if (context != null) {
            AppServiceLocator prefsHelper = PlayerPreferences.preferenceManager;
            // Only the ids passed by the system are redrawn; the background thread is left as it
            // is.
            boolean isEnabled = prefsHelper.getAdsPrefs(context).isEnabled();
            String c = "" + isEnabled;
            Checks.checkNotNullParam(c, "msg");
            if (app.support.AppUtils.debugEnabled) {
                Log.d("getEqualizerOpen", c);
            }
            Checks.checkNotNull(appWidgetManager);
            Checks.checkNotNull(appWidgetIds);
            updateViews(context, isEnabled, appWidgetManager, appWidgetIds);
        }
    }
}
