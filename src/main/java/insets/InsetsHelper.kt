package insets

import android.app.Activity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Edge-to-edge screens: the content draws behind the system bars and the title bar is padded
 * down by the status bar's height.
 */
object InsetsHelper {
    @JvmStatic
    fun enableEdgeToEdge(activity: Activity) {
        (activity as? ComponentActivity)?.enableEdgeToEdge()
    }

    @JvmStatic
    fun applyTo(view: View, activity: Activity) {
        val start = view.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.setPadding(v.paddingLeft, start + top, v.paddingRight, v.paddingBottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
