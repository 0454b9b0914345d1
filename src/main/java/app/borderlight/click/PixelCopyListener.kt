/*
 * Forwards the copy result code, together with the stored holder and owner, to m9_2.a.
 */
package app.borderlight.click

import android.view.PixelCopy
import com.inmobi.media.m9_2
import kotlin.jvm.internal.q_2

class PixelCopyListener(
    val holder: q_2,
    val owner: m9_2
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(i: Int) {
        m9_2.a(holder, owner, i)

    }
}
