/*
 * Static one-line wrappers over NotificationChannel for API 26 and later: create makes a channel
 * from id, name and importance, and each other method sets one property on it. These properties
 * should all be set before the channel is registered, because once the system knows a channel the
 * app can no longer change most of its settings.
 */
package app.notification;

import android.app.NotificationChannel;
import android.media.AudioAttributes;
import android.net.Uri;

import androidx.annotation.RequiresApi;

/**
 * Notification channel setters, API 26 and later.
 */
@RequiresApi(26)
public final class ChannelHelper {
    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static void setDescription(NotificationChannel channel, String description) {
        channel.setDescription(description);
    }

    public static void setGroup(NotificationChannel channel, String groupId) {
        channel.setGroup(groupId);
    }

    public static void setShowBadge(NotificationChannel channel, boolean showBadge) {
        channel.setShowBadge(showBadge);
    }

    /**
     * Sound and its attributes are set as a pair; a null sound leaves the channel silent.
     */
    public static void setSound(NotificationChannel channel, Uri sound, AudioAttributes audioAttributes) {
        channel.setSound(sound, audioAttributes);
    }

    public static void enableLights(NotificationChannel channel, boolean lights) {
        channel.enableLights(lights);
    }

    /**
     * The color shows only when lights are turned on with enableLights.
     */
    public static void setLightColor(NotificationChannel channel, int argb) {
        channel.setLightColor(argb);
    }

    public static void setVibrationPattern(NotificationChannel channel, long[] pattern) {
        channel.setVibrationPattern(pattern);
    }

    public static void enableVibration(NotificationChannel channel, boolean vibration) {
        channel.enableVibration(vibration);
    }
}
