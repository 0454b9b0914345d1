package app.anim

import android.view.View

/**
 * A target whose view fades with the animated alpha.
 */
interface BitmapCallback {
    val animatedView: View
}
