/*
 * Submits a finished channel to the notification manager, so all of its settings should be made
 * before this call.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.annotation.RequiresApi;

/**
 * Registers a notification channel, API 26 and later.
 */
@RequiresApi(26)
public final class ChannelRegistrar {
    public static void createChannel(NotificationManager manager, NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }
}
