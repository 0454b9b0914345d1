package app.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import app.util2.AppUtils;

import equalizer.bassbooster.volumebooster.soundeffect.music.PermissionGuideActivity;
import equalizer.bassbooster.volumebooster.soundeffect.skin.ThemeSettingActivity;

import settings.AppSettingsProvider;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Music players on the device, notification access, storage and the sidebar's pages.
 */
public final class ContextUtil {
    public static final String URL_GP = "https://play.google.com/store/apps/details?id=";
    public static final String URL_PR = AppUtils.decodeString("", "");
    public static final String URL_TO = AppUtils.decodeString("", "");

    /**
     * Player control reads the media sessions, which needs notification access.
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * Opens the notification access settings with the guide over them. The answer comes back to
     * the activity under 5837 after the allow dialog and 5838 after the refusal dialog. False when
     * no page could open.
     */
    public static boolean requestState(boolean allowed, Activity activity) {
        try {
            activity.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), allowed ? 5837 : 5838);
            activity.startActivity(new Intent(activity, PermissionGuideActivity.class));
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e("ContextUtil", "requestState", e);
            return false;
        }
    }

    /**
     * Apps that take media buttons or offer a media browser, one entry per package; only
     * packageName's entries when it is not null.
     */
    public static ArrayList findPlayers(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        ArrayList players = findPackages(packageManager, packageName, new ArrayList());
        HashSet<String> packages = new HashSet<>();
        for (Object player : players) {
            packages.add(((ResolveInfo) player).activityInfo.packageName);
        }
        for (Object service : queryIntentServices(packageManager, packageName, null)) {
            if (packages.add(((ResolveInfo) service).serviceInfo.packageName)) {
                players.add(service);
            }
        }
        return players;
    }

    /**
     * Adds to out the media button receivers of packageName (of every package when null).
     */
    public static ArrayList findPackages(PackageManager packageManager, String packageName, ArrayList out) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent, 0);
        if (receivers != null) {
            out.addAll(receivers);
        }
        return out;
    }

    /**
     * The media browser services of packageName (of every package when null), added to out when
     * one is given.
     */
    public static ArrayList queryIntentServices(PackageManager packageManager, String packageName, ArrayList out) {
        if (out == null) {
            out = new ArrayList();
        }
        Intent intent = new Intent("android.media.browse.MediaBrowserService");
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        List<ResolveInfo> services = packageManager.queryIntentServices(intent, 0);
        if (services != null) {
            out.addAll(services);
        }
        return out;
    }

    /**
     * Where the chosen player's icon is kept.
     */
    public static String getIconFilePath(Context context) {
        return new File(context.getFilesDir(), "music_player_icon.png").getPath();
    }

    /**
     * Free bytes on the data partition, or null when they cannot be read.
     */
    public static Long getAvailableMemory() {
        try {
            return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
        } catch (Exception e) {
            Log.e("ContextUtil", "getAvailableMemory", e);
            return null;
        }
    }

    /**
     * Bytes in B, KB, MB or GB with one decimal, for example "1.5 GB".
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        String value = new DecimalFormat("#,##0.#", new DecimalFormatSymbols(Locale.ENGLISH)).format(size / Math.pow(1024, group));
        return value + " " + units[group];
    }

    public static void openUrlWeb(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.e("ContextUtil", "openUrlWeb", e);
        }
    }

    public static void startThemeActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ThemeSettingActivity.class), 2843);
    }

    public static void startLanguageActivity(Activity activity) {
        AppSettingsProvider.openLanguagePage(activity, false, false);
    }
}
