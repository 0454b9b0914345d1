package app.notification;

import androidx.core.app.NotificationCompat;

/**
 * Draws the custom content views inside the system's notification frame.
 */
public final class CustomViewStyle extends NotificationCompat.DecoratedCustomViewStyle {
}
