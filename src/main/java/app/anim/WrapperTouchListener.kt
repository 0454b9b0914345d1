package app.anim

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.equalizer.ui.EqualizerAdapter

/**
 * Touch listener of a band row's slider wrapper. A disabled slider leaves the touch to the wrapper:
 * then the EQ toggle hint plays and the touch is consumed. While the bands are enabled the slider
 * handles the touch itself. Every kind behaves the same.
 */
internal class WrapperTouchListener(
    val adapter: EqualizerAdapter,
    val kind: Int
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (adapter.enabled) {
            return false
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            adapter.callback.fragment.playToggleAnimation()
        }
        return true
    }
}
