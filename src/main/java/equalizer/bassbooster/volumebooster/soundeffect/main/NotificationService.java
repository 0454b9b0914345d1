/*
 * Runs a foreground service that posts an equalizer notification and manages a shared loudness
 * effect. showNotification first loads theme attributes into the color and resource fields. It
 * then builds a collapsed layout and an expanded one from buildRemoteViews. Both pass through
 * bindEqualizerViews, which fills in the preset name, bass and virtualizer strengths and the
 * enable icon. The expanded layout adds a volume readout with three preset buttons, and every tap
 * target gets a pending intent from the shared static helper. onCreate initializes the effect, and
 * onDestroy detaches its listeners and releases it.
 */
package equalizer.bassbooster.volumebooster.soundeffect.main;

import app.theme.ThemeUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.widget.RemoteViews;

import app.collections.Checks;

import app.notification.AudioAttributesHelper;
import app.notification.ChannelHelper;
import app.notification.ChannelRegistrar;
import app.notification.CustomViewStyle;
import app.notification.NotificationBuilder;
import app.notification.NotificationManagerWrapper;

import colors.ColorResolver;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import app.navigation.ServiceBinder;

import settings.AppSettingsProvider;

import app.equalizer.ui.EqDataManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.util2.AppUtils;

import app.ui.support.AppServiceLocator;

import app.permission.PreferenceStore;

import app.config.PlayerPreferences;
import app.config.PrefKeys;

import app.equalizer.model.EqualizerModel;


import com.bumptech.glide.e_2;

import app.action.LoudnessController;

public final class NotificationService extends Service {
    /**
     * Shared by all instances; builds the click pending intents for both layouts.
     */
    public static final AppSettingsProvider pendingIntentHelper = new AppSettingsProvider(11, 0);
    public final ServiceBinder binder = new ServiceBinder(this);
    /**
     * These theme-resolved values are filled by loadThemeAttributes and read while the views are
     * built. They stay 0 or false until it runs, so it must come first.
     */
    public int bgLayoutRes;
    public int bgLayoutRetractRes;
    public int buttonBgRes;
    public int buttonSelectedBgRes;
    public int buttonSelectedTextColor;
    public int buttonTextColor;
    public int closeIconRes;
    public int descriptionColor;
    public int dividerColor;
    public int openIconRes;
    public int titleColor;
    public boolean useColorBackground;

    /**
     * Each attribute falls back to a bundled resource when the theme does not define it. Color
     * attributes are resolved to color ints immediately, while background, button and icon entries
     * stay resource ids. useColorBackground later decides whether the background ids are read as
     * colors or as drawables.
     */
    public final void loadThemeAttributes() {
        ThemeUtils.applyDefaultTheme(this);
        this.useColorBackground = app.util3.AppUtils.resolveBooleanAttr(this, R.attr.notify_bg_layout_color);
        this.bgLayoutRes = app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.notify_bg_layout, R.drawable.background_widget_layout);
        this.bgLayoutRetractRes = app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.notify_bg_layout_retract, R.drawable.background_widget_layout_retract);
        this.dividerColor = ColorResolver.getColor(this, app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.notify_bg_divider, R.color.gray_97a4cd));
        this.openIconRes = app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.notify_ic_open, R.drawable.vector_widget_eq_button_open);
        this.closeIconRes = app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.notify_ic_close, R.drawable.vector_widget_eq_button_close);
        this.titleColor = ColorResolver.getColor(this, app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.notify_tv_title, R.color.white));
        this.descriptionColor = ColorResolver.getColor(this, app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.notify_tv_des, R.color.gray_97a4cd));
        this.buttonBgRes = app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.notify_bg_button, R.drawable.shape_frame_646d8b_r16_w2);
        this.buttonSelectedBgRes = app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.notify_bg_button_sel, R.drawable.shape_frame_00efff_r16_w2);
        this.buttonTextColor = ColorResolver.getColor(this, app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.notify_tv_button, R.color.white));
        this.buttonSelectedTextColor = ColorResolver.getColor(this, app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.notify_tv_button_sel, R.color.blue_00efff));
    }

    /**
     * Builds the expanded layout. The collapsed layout in showNotification also goes through
     * bindEqualizerViews but has no volume row.
     */
    public final RemoteViews buildRemoteViews() {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification);
        remoteViews.setInt(R.id.iv_divider, "setBackgroundColor", this.dividerColor);
        remoteViews.setTextColor(R.id.tv_app_name, this.titleColor);
        int layoutRes = this.bgLayoutRes;
        if (this.useColorBackground) {
            remoteViews.setInt(R.id.ll_layout, "setBackgroundColor", ColorResolver.getColor(this, layoutRes));
        } else {
            remoteViews.setInt(R.id.ll_layout, "setBackgroundResource", layoutRes);
        }
        bindEqualizerViews(remoteViews);
        remoteViews.setTextColor(R.id.tv_volume_value, this.titleColor);
        remoteViews.setTextColor(R.id.tv_volume, this.descriptionColor);
        AppServiceLocator appServiceLocator = PlayerPreferences.preferenceManager;
        PlayerPreferences adsPrefs = appServiceLocator.getAdsPrefs(this);
        // The stored float is loaded once and cached on the preferences object. A missing entry
        // reads as 0.0f.
        if (adsPrefs.playbackSpeed == null) {
            AppServiceLocator defaultStore = PreferenceStore.defaultStore;
            adsPrefs.playbackSpeed = AppServiceLocator.getPrefsStore(adsPrefs.context).getFloat(PlayerPreferences.tokenKey, 0.0f);
        }
        Float f = adsPrefs.playbackSpeed;
        Checks.checkNotNull(f);
        float floatValue = f.floatValue();
        // The percentage is (boost + 100) multiplied by the stored float and divided by 100, then
        // truncated. For example, boost 50 with a stored 100.0 gives 150, while the 0.0 default
        // gives 0.
        int volumePercent = (int) ((appServiceLocator.getAdsPrefs(this).getBoostLevel() + 100.0f) * floatValue / 100.0f);
        Locale locale = Locale.ENGLISH;
        Integer valueOf = Integer.valueOf(volumePercent);
        // Locale.ENGLISH keeps the digits ASCII regardless of the device language.
        String format = String.format(locale, "%d%%", Arrays.copyOf(new Object[]{valueOf}, 1));
        Checks.checkValue(format, "format(locale, format, *args)");
        remoteViews.setTextViewText(R.id.tv_volume_value, format);
        // Only exact values select a button: 125, 150 and 200 highlight the first, second and
        // third. Any other value, such as 149 after truncation, leaves all three unselected.
        setVolumePercentButton(remoteViews, volumePercent == 125, R.id.iv_volume_percent1, R.id.tv_volume_percent1);
        setVolumePercentButton(remoteViews, volumePercent == 150, R.id.iv_volume_percent2, R.id.tv_volume_percent2);
        setVolumePercentButton(remoteViews, volumePercent == 200, R.id.iv_volume_percent3, R.id.tv_volume_percent3);
        AppSettingsProvider appSettingsProvider = pendingIntentHelper;
        // Each button gets its own pending intent, keyed by a different preference key.
        remoteViews.setOnClickPendingIntent(R.id.tv_volume_percent1, appSettingsProvider.createPendingIntent(this, PrefKeys.getSecondKey()));
        remoteViews.setOnClickPendingIntent(R.id.tv_volume_percent2, appSettingsProvider.createPendingIntent(this, PrefKeys.getThirdKey()));
        remoteViews.setOnClickPendingIntent(R.id.tv_volume_percent3, appSettingsProvider.createPendingIntent(this, PrefKeys.getFourthKey()));
        return remoteViews;
    }

    /**
     * Fills the views shared by the collapsed and expanded layouts, so both layouts must contain
     * these ids.
     */
    public final void bindEqualizerViews(RemoteViews remoteViews) {
        remoteViews.setTextColor(R.id.tv_eq_type, this.titleColor);
        remoteViews.setTextColor(R.id.tv_bass_boost_value, this.titleColor);
        remoteViews.setTextColor(R.id.tv_virtualizer_value, this.titleColor);
        remoteViews.setTextColor(R.id.tv_eq, this.descriptionColor);
        remoteViews.setTextColor(R.id.tv_bass_boost, this.descriptionColor);
        remoteViews.setTextColor(R.id.tv_virtualizer, this.descriptionColor);
        AppServiceLocator appServiceLocator = PlayerPreferences.preferenceManager;
        int currentMode = appServiceLocator.getAdsPrefs(this).getCurrentMode();
        // Custom mode shows the custom label, and indices 0 to 19 map to built-in names. Higher
        // indices read the remote model list at that same index, so index 22 reads its 23rd entry.
        // An index outside both ranges falls back to the custom label.
        if (appServiceLocator.getAdsPrefs(this).isCustomMode(currentMode)) {
            remoteViews.setTextViewText(R.id.tv_eq_type, getString(R.string.custom));
        } else {
            int presetIndex = appServiceLocator.getAdsPrefs(this).getPresetIndex(currentMode);
            String str;
            if (presetIndex >= 0 && presetIndex < 20) {
                str = getString(EqDataManager.noCustomValues[presetIndex].intValue());
            } else {
                ArrayList presetList = EqDataManager.prefs.getRemoteConfig(this).getModelList();
                if (presetIndex >= 0 && presetIndex < presetList.size()) {
                    str = ((EqualizerModel) presetList.get(presetIndex)).name;
                } else {
                    str = getString(R.string.custom);
                    Checks.checkValue(str, "{\n                    ge\u2026custom)\n                }");
                }
            }
            Checks.checkValue(str, "");
            remoteViews.setTextViewText(R.id.tv_eq_type, str);
        }
        Locale locale = Locale.ENGLISH;
        // Strengths are truncated to whole percents, so 62.8 shows as 62%.
        String format = String.format(locale, "%d%%", Arrays.copyOf(new Object[]{Integer.valueOf((int) appServiceLocator.getAdsPrefs(this).getBassStrength())}, 1));
        Checks.checkValue(format, "format(locale, format, *args)");
        remoteViews.setTextViewText(R.id.tv_bass_boost_value, format);
        String format2 = String.format(locale, "%d%%", Arrays.copyOf(new Object[]{Integer.valueOf((int) appServiceLocator.getAdsPrefs(this).getVirtualizerStrength())}, 1));
        Checks.checkValue(format2, "format(locale, format, *args)");
        remoteViews.setTextViewText(R.id.tv_virtualizer_value, format2);
        // Shows the open icon while the effect is enabled and the close icon otherwise.
        remoteViews.setImageViewResource(R.id.iv_eq_button, appServiceLocator.getAdsPrefs(this).isEnabled() ? this.openIconRes : this.closeIconRes);
        AppSettingsProvider appSettingsProvider = pendingIntentHelper;
        remoteViews.setOnClickPendingIntent(R.id.ll_layout, appSettingsProvider.createPendingIntent(this, AppUtils.decodeString("", "")));
        remoteViews.setOnClickPendingIntent(R.id.iv_eq_button, appSettingsProvider.createPendingIntent(this, AppUtils.decodeString("", "")));
    }

    /**
     * z chooses between the selected and normal background and text color, for button image i and
     * its label i2.
     */
    public final void setVolumePercentButton(RemoteViews remoteViews, boolean z, int i, int i2) {
        remoteViews.setImageViewResource(i, z ? this.buttonSelectedBgRes : this.buttonBgRes);
        remoteViews.setTextColor(i2, z ? this.buttonSelectedTextColor : this.buttonTextColor);
    }

    public final void showNotification() {
        try {
            // Must run first because the view builders read these fields.
            loadThemeAttributes();
            String decodedString = AppUtils.decodeString("", "");
            Uri uri = Settings.System.DEFAULT_NOTIFICATION_URI;
            AudioAttributes audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
            String channelName = getString(R.string.equalizer);
            NotificationManagerWrapper managerWrapper = new NotificationManagerWrapper(this);
            int sdkInt = Build.VERSION.SDK_INT;
            NotificationChannel channel;
            // Notification channels exist only from API 26, so older releases create and register
            // none.
            if (sdkInt < 26) {
                channel = null;
            } else {
                channel = ChannelHelper.create(decodedString, channelName, 5);
                ChannelHelper.setDescription(channel, null);
                ChannelHelper.setGroup(channel, null);
                ChannelHelper.setShowBadge(channel, true);
                ChannelHelper.setSound(channel, uri, audioAttributes);
                ChannelHelper.enableLights(channel, false);
                ChannelHelper.setLightColor(channel, 0);
                ChannelHelper.setVibrationPattern(channel, null);
                ChannelHelper.enableVibration(channel, false);
            }
            if (sdkInt >= 26) {
                ChannelRegistrar.createChannel(managerWrapper.manager, channel);
            }
            // 67108864 is PendingIntent.FLAG_IMMUTABLE. Newer Android releases require an explicit
            // mutability flag here.
            PendingIntent activity = PendingIntent.getActivity(this, 100, new Intent(this, MainActivity.class), 67108864);
            NotificationBuilder builder = new NotificationBuilder(this, AppUtils.decodeString("", ""));
            builder.contentTitle = NotificationBuilder.limitLength(getString(R.string.equalizer));
            builder.notification.when = System.currentTimeMillis();
            builder.groupKey = AppUtils.decodeString("", "");
            builder.priority = 2;
            builder.setStyle(new CustomViewStyle());
            builder.silent = true;
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification_retract);
            int layoutRes = this.bgLayoutRetractRes;
            if (this.useColorBackground) {
                remoteViews.setInt(R.id.ll_layout, "setBackgroundColor", ColorResolver.getColor(this, layoutRes));
            } else {
                remoteViews.setInt(R.id.ll_layout, "setBackgroundResource", layoutRes);
            }
            bindEqualizerViews(remoteViews);
            builder.contentView = remoteViews;
            builder.bigContentView = buildRemoteViews();
            // These values match Notification's FLAG_AUTO_CANCEL, FLAG_ONGOING_EVENT and
            // FLAG_ONLY_ALERT_ONCE. The notification stays after a tap, is ongoing and alerts only
            // once.
            builder.setFlag(16, false);
            builder.setFlag(2, true);
            builder.setFlag(8, true);
            Notification notification = builder.notification;
            // Sound, vibration and lights are cleared so that updates stay quiet. -1 is
            // Notification.STREAM_DEFAULT.
            notification.sound = null;
            notification.audioStreamType = -1;
            notification.audioAttributes = AudioAttributesHelper.build(AudioAttributesHelper.setUsage(AudioAttributesHelper.setContentType(AudioAttributesHelper.newBuilder(), 4), 5));
            Notification notification2 = builder.notification;
            notification2.vibrate = null;
            notification2.ledARGB = 0;
            notification2.ledOnMS = 0;
            notification2.ledOffMS = 0;
            // Clears bit 1, Notification.FLAG_SHOW_LIGHTS, to match the zeroed LED fields.
            notification2.flags &= -2;
            builder.visibility = 0;
            builder.contentIntent = activity;
            // If setting the icon throws, the application's own icon is used so the notification
            // still has one.
            try {
                notification2.icon = R.drawable.vector_logo;
            } catch (Exception e) {
                e_2.t("setSmallIcon", e);
                builder.notification.icon = getApplicationInfo().icon;
            }
            // The same id, 10, is used on every call, so a later call replaces the shown
            // notification. Any exception above is logged, and then no notification is posted.
            startForeground(10, builder.build());
        } catch (Exception e2) {
            e_2.t("updateNotificationError", e2);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // The intent must be non-null. Every bind receives the same binder.
        Checks.checkParameter(intent, "intent");
        return this.binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Initializes the shared loudness effect when the service is created.
        LoudnessController controller = LoudnessController.lock.getBillingHelper();
        controller.initEffect();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LoudnessController controller = LoudnessController.lock.getBillingHelper();
        try {
            // Listeners are detached before release, and the field is then nulled so later code
            // cannot reach the released effect. A failure anywhere here is logged rather than
            // thrown.
            AudioEffect audioEffect = controller.loudnessEnhancer;
            if (audioEffect != null) {
                audioEffect.setControlStatusListener(null);
            }
            AudioEffect audioEffect2 = controller.loudnessEnhancer;
            if (audioEffect2 != null) {
                audioEffect2.setEnableStatusListener(null);
            }
            AudioEffect audioEffect3 = controller.loudnessEnhancer;
            if (audioEffect3 != null) {
                audioEffect3.release();
            }
            controller.loudnessEnhancer = null;
        } catch (Exception e) {
            e_2.t("deInitSoundEffect", e);
        }
    }
}
