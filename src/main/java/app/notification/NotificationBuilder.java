/*
 * Callers fill the public fields and flag bits, then call build once everything is set. build
 * reads when, icon, sound, stream type, vibration and lights from the template, turns its flag
 * bits into ongoing, alert-once and auto-cancel, and returns a new Notification rather than the
 * template itself.
 */
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/**
 * Collects a notification's parts in fields, with the plain values (time, icon, sound, lights,
 * flags) set straight on the notification template, and builds it with NotificationCompat.
 */
public final class NotificationBuilder {
    /** Longer texts are cut to this many characters. */
    public static final int MAX_TEXT_LENGTH = 5120;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public String groupKey;
    public int priority;
    public boolean silent;
    public RemoteViews contentView;
    public RemoteViews bigContentView;
    public int visibility;
    public PendingIntent contentIntent;
    public NotificationCompat.Style style;

    /**
     * when starts at construction time, and audioStreamType starts at -1, which is
     * Notification.STREAM_DEFAULT, so a sound set without a stream plays on the default one.
     */
    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
    }

    /**
     * Text longer than MAX_TEXT_LENGTH is cut to its first 5120 characters, so 6000 characters
     * come back as 5120; null and shorter text come back unchanged. build never calls this, so
     * callers who want the cap must apply it to the title themselves.
     */
    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_TEXT_LENGTH) {
            return text.subSequence(0, MAX_TEXT_LENGTH);
        }
        return text;
    }

    public void setStyle(NotificationCompat.Style style) {
        this.style = style;
    }

    /**
     * Sets or clears the mask bits in the template's flags. For example, flags 0x10 with
     * setFlag(0x2, true) gives 0x12, and a following setFlag(0x10, false) gives 0x2.
     */
    public void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    public Notification build() {
        Notification template = notification;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(contentTitle)
                .setWhen(template.when)
                .setSmallIcon(template.icon)
                .setGroup(groupKey)
                .setPriority(priority)
                .setSilent(silent)
                .setCustomContentView(contentView)
                .setCustomBigContentView(bigContentView)
                .setVisibility(visibility)
                .setContentIntent(contentIntent)
                .setOngoing((template.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((template.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((template.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setVibrate(template.vibrate)
                .setLights(template.ledARGB, template.ledOnMS, template.ledOffMS);
        // Only a sound that was set is passed on, together with the template's stream type.
        if (template.sound != null) {
            builder.setSound(template.sound, template.audioStreamType);
        }
        if (style != null) {
            builder.setStyle(style);
        }
        Notification built = builder.build();
        // Audio attributes are copied onto the built notification afterwards, because setSound
        // here takes only a stream type.
        if (template.audioAttributes != null) {
            built.audioAttributes = template.audioAttributes;
        }
        return built;
    }
}
