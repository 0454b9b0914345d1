/*
 * Collects one-line static wrappers for newer framework calls: job storage and battery
 * constraints, an offline notification channel, transient audio focus, non-exported receiver
 * registration and StrictMode unbuffered-IO detection. Two empty methods sit alongside them.
 */
package platform.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.StrictMode;

import app.handler.EventReceiver;

import receiver.ReceiverDelegate;

public abstract class PlatformCompat {
    public static void noOpC() {
    }

    public static void setStorageNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresStorageNotLow(z);
    }

    public static NotificationChannel createNotificationChannel(int i) {
        // The id must equal the one getNotificationChannel reads, and that lookup returns null
        // until this channel is registered with NotificationManager; the int is the importance.
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", i);
    }

    public static NotificationChannel getNotificationChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder() {
        // Focus gain 2 is AudioManager.AUDIOFOCUS_GAIN_TRANSIENT.
        return new AudioFocusRequest.Builder(2);
    }

    public static void noOpN() {
    }

    public static void disableBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static void setBatteryNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresBatteryNotLow(z);
    }

    public static void registerNotExportedReceiver(Context context, EventReceiver eventReceiver, IntentFilter intentFilter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so broadcasts from other apps do not reach the
        // receiver; the flag needs API 33.
        context.registerReceiver(eventReceiver, intentFilter, 4);
    }

    public static void registerNotExportedDelegate(Context context, ReceiverDelegate receiverDelegate, IntentFilter intentFilter) {
        context.registerReceiver(receiverDelegate, intentFilter, 4);
    }

    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        // Pass the same request object that was used to gain focus.
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}
