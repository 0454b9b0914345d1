/*
 * Waits one second inside a coroutine, logging first when debug is on, and then tells
 * LoadingActivity that the ad load has finished for the given activity.
 */
package app.ad.openad

import android.util.Log
import app.support.AppUtils
import equalizer.bassbooster.volumebooster.soundeffect.ad.openad.LoadingActivity
import kotlinx.coroutines.delay

class LoadingAdDelayCoroutine(
    val activity: LoadingActivity,
) {

    suspend fun run() {

        if (AppUtils.debugEnabled) {
            Log.d("OpenAdUtil", "LoadingActivity has AD delay 1000ms show")
        }

        delay(1000L)
        LoadingActivity.onAdLoadFinish(activity)
    }

}
