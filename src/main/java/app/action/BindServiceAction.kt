/*
 * Binds one of two services from MainActivity each time it is invoked, chosen by protocol. 0 binds
 * NotificationService through the activity's own music connection and records whether the bind was
 * accepted. Any other value fills ServiceBinder's shared fields and binds BinderDeathService
 * through ServiceBinder.connection. Implementing Function0<Unit> lets an instance be passed
 * wherever a no-argument callback is expected.
 */
package app.action

import android.content.Context
import android.content.Intent
import equalizer.bassbooster.volumebooster.soundeffect.alive.BinderDeathService
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity
import equalizer.bassbooster.volumebooster.soundeffect.main.NotificationService
import service.ServiceBinder
import keepalive.DeathRecipient

class BindServiceAction(
    val activity: MainActivity,
    val protocol: Int
) :
    Function0<Unit> {
    override fun invoke() {
        bindService()
    }

    private fun bindService() {
        when (protocol) {
            0 -> {
                // bindService returns whether the bind request was accepted, not that the service
                // is already connected. BIND_AUTO_CREATE creates NotificationService if it is not
                // running.
                activity.musicServiceBound = activity.bindService(
                    Intent(
                        activity,
                        NotificationService::class.java
                    ),
                    activity.musicServiceConnection, Context.BIND_AUTO_CREATE
                )
            }

            else -> {
                try {
                    // These shared fields are set before the bind so the connection's callbacks
                    // can already read them. bound is marked true before bindService returns.
                    ServiceBinder.deathRecipient = DeathRecipient()
                    ServiceBinder.application = activity.application
                    ServiceBinder.bound=true
                    activity.bindService(
                        Intent(
                            activity,
                            BinderDeathService::class.java
                        ),
                        ServiceBinder.connection, Context.BIND_AUTO_CREATE
                    )
                } catch (e: Exception) {
                    com.bumptech.glide.e_2.t("bindServiceError", e)
                }
            }
        }
    }
}
