/*
 * Handles FeedbackDialog button clicks by kind: 0 starts photo capture into a new temp file, 1
 * starts the picker, and each records a flag in PrefsStore.entries. Every kind then calls
 * finishAction on the owner.
 */
package feedback

import android.view.View
import androidx.core.content.FileProvider
import app.feedback.handlers.PrefsStore
import app.util2.AppUtils
import java.io.File

class FeedbackClickListener(
    val owner: FeedbackDialog,
    val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                // Capture needs both the dialog state and the activity's source, which serves as
                // the FileProvider authority; if either is null, nothing launches but the dialog
                // still finishes.
                owner.state?.let { s ->
                    s.activity.source?.let { src ->
                        val f = File.createTempFile(AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), s.activity.filesDir)
                        val uri = FileProvider.getUriForFile(s.activity, src, f).also { s.activity.photoUri = it }
                        s.activity.captureLauncher.launch(uri)
                        PrefsStore.entries[AppUtils.decodeString("", "")] = true
                    }
                }
                owner.finishAction()
            }
            1 -> {
                owner.state?.let {
                    it.activity.pickLauncher.launch(AppUtils.decodeString("", ""))
                    PrefsStore.entries[AppUtils.decodeString("", "")] = true
                }
                owner.finishAction()
            }
            else -> owner.finishAction()
        }
    }
}
