/*
 * Draws the booster home-screen widget from one stored float that the code treats as a percentage.
 * The widget shows an on/off icon, decrease and increase buttons whose look depends on the value,
 * a "+N%" label and four click targets. onUpdate redraws only the ids the system passes in.
 * onReceive looks up every instance of this provider itself, so any broadcast this receiver gets
 * redraws all of them. Both read the value from PlayerPreferences and hand it to updateViews,
 * which rebuilds each RemoteViews from scratch, and onEnabled only sends an analytics event.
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

import colors.ColorResolver;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import settings.AppSettingsProvider;


public final class BoosterWidgetProvider extends AppWidgetProvider {
    /**
     * Static, so every provider object shares this one helper for building the click
     * PendingIntents.
     */
    public static final AppSettingsProvider actionHelper = new AppSettingsProvider(27, 0);
    /**
     * These fields are overwritten at the start of each updateViews call, so they hold the theme's
     * drawables and text color as of the latest refresh.
     */
    public int bgLayout;
    public int textColor;
    public int iconOpen;
    public int iconClose;
    public int iconReduce;
    public int iconReduceDisable;
    public int iconEnhance;
    public int iconEnhanceDisable;

    public final void updateViews(Context context, float boosterPercent, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Runs before the attribute lookups below, which all read from this same context; each
        // lookup passes a numeric fallback id alongside the attribute.
        ThemeUtils.applyDefaultTheme(context);
        this.bgLayout = AppUtils.resolveResourceIdAttr(context, R.attr.widget_booster_bg_layout, 2131165808);
        this.iconOpen = AppUtils.resolveResourceIdAttr(context, R.attr.widget_ic_open, 2131165885);
        this.iconClose = AppUtils.resolveResourceIdAttr(context, R.attr.widget_ic_close, 2131165882);
        this.iconReduce = AppUtils.resolveResourceIdAttr(context, R.attr.widget_ic_reduce, 2131165828);
        this.iconReduceDisable = AppUtils.resolveResourceIdAttr(context, R.attr.widget_ic_reduce_disable, 2131165835);
        this.iconEnhance = AppUtils.resolveResourceIdAttr(context, R.attr.widget_ic_enhance, 2131165812);
        this.iconEnhanceDisable = AppUtils.resolveResourceIdAttr(context, R.attr.widget_ic_enhance_disable, 2131165819);
        // The attribute yields a color resource id, with white as fallback, which ColorResolver
        // turns into the color value given to both text views.
        this.textColor = ColorResolver.getColor(context, AppUtils.resolveResourceIdAttr(context, R.attr.widget_tv_color, R.color.white));
        for (int i : appWidgetIds) {
            // A boost between 0 and 1 percent is shown as 1 percent
            if (boosterPercent > 0.0f && boosterPercent < 1.0f) {
                // Without this, 0.4 would show the open icon (it is not 0) but truncate to "+0%";
                // raising it to 1 gives "+1%" and keeps the decrease button enabled.
                boosterPercent = 1.0f;
            }
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget_booster);
            remoteViews.setImageViewResource(R.id.iv_booster_bg, this.bgLayout);
            // Only exactly 0 counts as off; any positive value shows the open icon.
            remoteViews.setImageViewResource(R.id.cb_booster, boosterPercent == 0.0f ? this.iconClose : this.iconOpen);
            remoteViews.setImageViewResource(R.id.iv_booster_decrease, boosterPercent > 0.0f ? this.iconReduce : this.iconReduceDisable);
            // The range is 0 to 100: at 0 the decrease icon switches to its disabled form, and at
            // 100 the increase icon does, so 100 gives "+100%" with only decrease enabled.
            remoteViews.setImageViewResource(R.id.iv_booster_increase, boosterPercent < 100.0f ? this.iconEnhance : this.iconEnhanceDisable);
            remoteViews.setTextColor(R.id.tv_booster, this.textColor);
            remoteViews.setTextColor(R.id.tv_booster_percent, this.textColor);
            // The int cast truncates, so 37.8 is shown as "+37%".
            remoteViews.setTextViewText(R.id.tv_booster_percent, "+" + ((int) boosterPercent) + "%");
            AppSettingsProvider appSettingsProvider = actionHelper;
            int keyIndex = PrefKeys.keyIndex;
            // Each of the four targets gets its own PendingIntent from the shared helper, keyed by
            // the string returned from decodeString.
            remoteViews.setOnClickPendingIntent(R.id.ll_layout, appSettingsProvider.createPendingIntent(context, app.util2.AppUtils.decodeString("", "")));
            remoteViews.setOnClickPendingIntent(R.id.cb_booster, appSettingsProvider.createPendingIntent(context, app.util2.AppUtils.decodeString("", "")));
            remoteViews.setOnClickPendingIntent(R.id.iv_booster_decrease, appSettingsProvider.createPendingIntent(context, app.util2.AppUtils.decodeString("", "")));
            remoteViews.setOnClickPendingIntent(R.id.iv_booster_increase, appSettingsProvider.createPendingIntent(context, app.util2.AppUtils.decodeString("", "")));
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
                EventTracker.logEvent("action", "BoostWidget", application, "Widget", true);
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The base class first dispatches standard widget broadcasts to onUpdate and onEnabled, so
        // an update broadcast can draw the views twice: once there and once below.
        super.onReceive(context, intent);
        if (context != null) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // The ids come from the manager for this class, not from the intent, so the refresh
            // covers every placed instance.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass()));
            float boosterPercent = PlayerPreferences.preferenceManager.getAdsPrefs(context).getVolume();
            Checks.checkNotNullValue(appWidgetIds, "appWidgetIds");
            updateViews(context, boosterPercent, appWidgetManager, appWidgetIds);
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        if (context != null) {
            // The stored volume value is the percentage shown; it is written to the log only when
            // the debug flag is on.
            float volume = PlayerPreferences.preferenceManager.getAdsPrefs(context).getVolume();
            String c = "" + volume;
            Checks.checkNotNullParam(c, "msg");
            if (app.support.AppUtils.debugEnabled) {
                Log.d("getFloatBoosterPercent", c);
            }
            Checks.checkNotNull(appWidgetManager);
            Checks.checkNotNull(appWidgetIds);
            updateViews(context, volume, appWidgetManager, appWidgetIds);
        }
    }
}
