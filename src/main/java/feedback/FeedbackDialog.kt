package feedback

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialog2.BaseDialogFragment
import app.feedback.handlers.FeedbackState
import equalizer.bassbooster.volumebooster.soundeffect.R
import v4.ViewClickBinder

/**
 * Asks where a screenshot for the feedback comes from: the camera or the album. Either choice, or
 * cancel, closes the dialog.
 */
class FeedbackDialog : BaseDialogFragment() {
    @JvmField
    var state: FeedbackState? = null

    override fun getLayoutId(): Int = R.layout.fbl_dialog_select_photo

    override fun setupViews(activity: FragmentActivity, root: View) {
        root.findViewById<View>(R.id.fbl_tv_camera)?.let { ViewClickBinder.bind(it, FeedbackClickListener(this, 0)) }
        root.findViewById<View>(R.id.fbl_tv_album)?.let { ViewClickBinder.bind(it, FeedbackClickListener(this, 1)) }
        root.findViewById<View>(R.id.fbl_tv_cancel)?.let { ViewClickBinder.bind(it, FeedbackClickListener(this, 2)) }
    }

    fun finishAction() {
        dismissSafely()
    }
}
