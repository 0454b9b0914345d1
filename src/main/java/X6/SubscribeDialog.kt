package X6

import android.app.Activity
import androidx.appcompat.app.AppCompatDialog

/**
 * A dialog of the paywall; initDialog sets its content up before it is shown.
 */
abstract class SubscribeDialog(activity: Activity) : AppCompatDialog(activity) {
    abstract fun initDialog()
}
