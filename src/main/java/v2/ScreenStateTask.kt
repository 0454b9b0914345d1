package v2

import android.util.Log
import com.google.android.gms.measurement.internal.zzge
import com.google.android.gms.measurement.internal.zziq

/**
 * Reports the screen that was left when its activity paused.
 */
class ScreenStateTask(val screens: zzge.Screens, val screen: zziq, val elapsedRealtime: Long) : Runnable {
    override fun run() {
        Log.d("FA", "screen paused: ${screen.a} (${screen.c}) at $elapsedRealtime, previous ${screens.e?.a}")
    }
}
