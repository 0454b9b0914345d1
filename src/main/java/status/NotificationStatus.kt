package status

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the app may post notifications, as the system reports it.
 */
class NotificationStatus(context: Context) {
    private val manager = NotificationManagerCompat.from(context)

    fun areEnabled(): Boolean = manager.areNotificationsEnabled()
}
