/*
 * Picks the notification style from saved settings, using the fallback style for an unknown id. It
 * redraws the notification by binding briefly to NotificationService. Only one bind is kept
 * pending at a time, and a newer refresh unbinds the older one.
 */
package notifier

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.navigation.ServiceBinder
import app.support.AppUtils
import equalizer.bassbooster.volumebooster.soundeffect.main.NotificationService
import notification.NotifScope
import notification.NotifStyle
import settings.AppSettings

/**
 * The notification style in use, and redrawing the app's notifications after a change.
 */
object ResultFactory {

    private var pendingConnection: ServiceConnection? = null

    @JvmStatic
    fun currentStyle(context: Context): NotifStyle =
        NotifStyle.fromId(AppSettings.instance.get(context).currentStyleId()) ?: NotifStyle.fallback

    /**
     * Redraws the equalizer notification when its service runs; a service that is not running is
     * left alone.
     */
    @JvmStatic
    fun refresh(scope: NotifScope) {
        val app = AppUtils.application ?: return
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                ((binder as? ServiceBinder)?.serviceRef?.get() as? NotificationService)?.showNotification()
                // The connection unbinds itself after drawing, but only while it is still the
                // pending one, so a connection already replaced and unbound is not unbound again.
                synchronized(ResultFactory) {
                    if (pendingConnection === this) {
                        pendingConnection = null
                        app.unbindService(this)
                    }
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
            }
        }
        synchronized(this) {
            pendingConnection?.let { app.unbindService(it) }
            pendingConnection = connection
            // Flags 0 leave out BIND_AUTO_CREATE, so a stopped service is not started. A false
            // result means no connection will come, so the pending slot is cleared.
            if (!app.bindService(Intent(app, NotificationService::class.java), connection, 0)) {
                pendingConnection = null
                app.unbindService(connection)
            }
        }
    }
}
