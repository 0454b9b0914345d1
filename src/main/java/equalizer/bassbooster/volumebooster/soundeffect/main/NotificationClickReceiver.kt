/*
 * Receives the broadcast forwarded by NotificationClickActivity and starts InstallLauncher with a
 * wrapped new InstallTask only when the extra "es_ia" equals "install".
 */
package equalizer.bassbooster.volumebooster.soundeffect.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import callback.InstallCallbackWrapper
import launcher.InstallLauncher
import task.InstallTask

/**
 * 处理通知栏点击事件的广播接收器
 */
class NotificationClickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val esIa = intent.getStringExtra("es_ia")
        if(esIa == "install"){
            val installTask = InstallTask()
            // The launch uses the launcher's stored application, not the receiver context; if it
            // is null, nothing happens.
            InstallLauncher.application?.let { context->
                InstallLauncher.launch(context,InstallCallbackWrapper(installTask))
            }
        }
    }
}
