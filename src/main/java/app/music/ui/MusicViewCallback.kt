/*
 * One-argument click callback that passes the clicked view on to
 * MusicControllerFragment.handleControlClick. Kind 0 expects a MusicHSpectrumView, and any other
 * kind expects an AppCompatImageView. A view of the wrong type throws on the cast.
 */
package app.music.ui

import androidx.appcompat.widget.AppCompatImageView
import equalizer.bassbooster.volumebooster.soundeffect.music.MusicControllerFragment
import equalizer.bassbooster.volumebooster.soundeffect.view.MusicHSpectrumView
import kotlin.jvm.internal.Lambda

class MusicViewCallback(
    @JvmField val fragment: MusicControllerFragment,
    @JvmField val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    fun onImageClick(view: AppCompatImageView) {
        MusicControllerFragment.handleControlClick(fragment, view)
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> MusicControllerFragment.handleControlClick(fragment, value as MusicHSpectrumView)
            else -> onImageClick(value as AppCompatImageView)
        }
    }
}
