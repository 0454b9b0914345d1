package app.lifecycle3

import android.util.Log
import com.google.android.gms.measurement.internal.zzge
import com.google.android.gms.measurement.internal.zzko

/**
 * Work queued on the measurement worker by the activity callbacks of mode 0. kind 0 is the
 * resume side and kind 1 the pause side.
 */
class TimedScreenTask(val tracker: Any, val elapsedRealtime: Long, val kind: Int) : Runnable {
    override fun run() {
        // The pause side runs on the screen state, the resume side on the activity timer.
        val screen = (tracker as? zzge.Screens)?.e?.a
        Log.d("FA", (if (kind == 0) "activity resumed" else "activity paused ($screen)") + " at $elapsedRealtime")
    }
}

class ConnectionTimeTask(val tracker: zzko, val elapsedRealtime: Long, val kind: Int) : Runnable {
    override fun run() {
        tracker.i()
        Log.d("FA", (if (kind == 0) "session resumed" else "session paused") + " at $elapsedRealtime")
    }
}

class ActivityResumeTask(val screens: zzge.Screens, val kind: Int) : Runnable {
    override fun run() {
        // kind 1 starts a new screen; kind 0 reports the one held in d.
        val screen = if (kind == 0) screens.d else screens.j
        Log.d("FA", "screen resumed: " + screen?.a)
    }
}
