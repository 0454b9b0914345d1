package app.view.target

import android.graphics.Bitmap
import android.graphics.RectF
import equalizer.bassbooster.volumebooster.soundeffect.view.KnobNeedleView

/**
 * Bitmap → onto a KnobNeedleView. Mode flag picks which field is updated:
 *   mode = 0 → needleBitmap, then updateBitmapSize() + postInvalidate()
 *   mode = 1 → disabledNeedleBitmap + postInvalidate()
 *   mode = 2 → centerBitmap + postInvalidate()
 *   otherwise → disabledCenterBitmap + postInvalidate()
 */
class NeedleBitmapHandler(
    val view: KnobNeedleView,
    val mode: Int
) : (Bitmap) -> Unit {
    /**
     * postInvalidate lets this be called off the UI thread.
     */
    override fun invoke(resource: Bitmap) {
        when (mode) {
            0 -> {
                view.needleBitmap = resource
                // bounds are built but not kept
                RectF(0f, 0f,
                    resource.width.toFloat(), resource.height.toFloat()
                )
                // Only the main needle recomputes the size. The other bitmaps are assigned without
                // resizing.
                view.updateBitmapSize()
                view.postInvalidate()
            }
            1 -> {
                view.disabledNeedleBitmap = resource
                view.postInvalidate()
            }
            2 -> {
                view.centerBitmap = resource
                view.postInvalidate()
            }
            else -> {
                view.disabledCenterBitmap = resource
                view.postInvalidate()
            }
        }
    }
}
