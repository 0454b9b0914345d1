package app.view.target

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Shader
import equalizer.bassbooster.volumebooster.soundeffect.view.KnobLightBarView

/**
 * Bitmap → onto a KnobLightBarView. Mode flag picks which paint/field is
 * updated:
 *   mode = 0 → shader stored in defaultShader; glowPaint uses it when enabled
 *             or when there is no alternateShader.
 *   mode = 1 → shader stored in alternateShader; glowPaint uses it when not enabled.
 *   mode = 2 → shader of highlightPaint.
 *   otherwise → overlayBitmap.
 */
class LightBarBitmapHandler(
    val view: KnobLightBarView,
    val mode: Int
) : (Bitmap) -> Unit {
    /**
     * Each call builds a new shader; CLAMP repeats the edge pixels outside the bitmap.
     * postInvalidate also works off the UI thread.
     */
    override fun invoke(bitmap: Bitmap) {
        when (mode) {
            0 -> {
                view.defaultShader = BitmapShader(
                    bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                view.glowPaint.shader = if (view.enabled) {
                    view.defaultShader
                } else {
                    // When disabled and no alternate shader exists yet, the default is used so the
                    // glow still has one.
                    view.alternateShader ?: view.defaultShader
                }
                view.postInvalidate()
            }
            1 -> {
                view.alternateShader = BitmapShader(
                    bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                // While enabled, the alternate shader is only stored; glowPaint keeps the default.
                view.glowPaint.shader = if (view.enabled) {
                    view.defaultShader
                } else {
                    view.alternateShader
                }
                view.postInvalidate()
            }
            2 -> {
                view.highlightPaint.shader = BitmapShader(
                    bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                view.postInvalidate()
            }
            else -> {
                // The bitmap is stored and drawn on the next redraw.
                view.overlayBitmap = bitmap
                view.postInvalidate()
            }
        }
    }
}
