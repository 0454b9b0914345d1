package X7

import android.animation.ObjectAnimator
import android.view.View

/**
 * The paywall's pulsing call to action: the views that pulse, their running animators, and the
 * scale keyframes of one pulse.
 */
object PulseAnimations {
    @JvmField
    val views: MutableSet<View> = HashSet()

    @JvmField
    val animators: MutableList<ObjectAnimator> = ArrayList()

    @JvmField
    val fractions = floatArrayOf(0f, 0.25f, 0.5f, 0.75f, 1f)

    @JvmField
    val scaleValues = floatArrayOf(1f, 1.06f, 1f, 1.06f, 1f)
}
