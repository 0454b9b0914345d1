/*
 * Looks up the notification service once, in the constructor, and keeps it next to its context;
 * manager is null when the context offers no such service.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Holds the system notification manager of a context.
 */
public final class NotificationManagerWrapper {
    public final Context context;
    public final NotificationManager manager;

    public NotificationManagerWrapper(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
