/*
 * Removes the photo at a fixed position from the feedback activity's photo list when invoked with
 * an ImageView, then asks the list's adapter to redraw; the view argument itself is never read.
 */
package feedback.ui

import android.widget.ImageView
import base.Done
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import ltd.zank.feedback.FeedbackActivity

class ImageRemover(
    @JvmField val holder: FeedbackHolder,
    @JvmField val position: Int
) : Lambda<Done>(1), Function1<ImageView, Done> {
    override fun invoke(view: ImageView): Done {
        val activity = holder.activity as FeedbackActivity
        // The size check keeps a stale position, such as 3 after the list shrank to two photos,
        // from throwing.
        if (activity.photos.isNotEmpty() && activity.photos.size > position) {
            activity.photos.removeAt(position)
            activity.photoList?.adapter?.notifyDataSetChanged()
        }
        return Done.VALUE
    }
}
