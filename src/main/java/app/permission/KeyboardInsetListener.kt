package app.permission

import android.view.ViewTreeObserver
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogPair
import app.collections.j_2
import com.bumptech.glide.d_2
import equalizer.bassbooster.volumebooster.soundeffect.R

/**
 * 键盘弹出/隐藏时的布局监听器
 *
 * @property activity 当前Activity
 * @property window Window对象
 * @property invisibleHeights 存储键盘弹出时的不可见界面高度
 * @property listener 由Dialog与Context组成的Pair
 */
class KeyboardInsetListener(
    private val activity: FragmentActivity,
    private val window: Window,
    private val invisibleHeights: IntArray,
    private val listener: DialogPair
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * 布局变化时的回调
     */
    override fun onGlobalLayout() {
        // 获取键盘弹起高度
        val softKeyboardHeight = j_2.C(activity, window)
        // onGlobalLayout fires on every layout pass, so only a change from the height stored in
        // slot 0 is handled.
        if (invisibleHeights[0] != softKeyboardHeight) {
            val dialog = listener.first
            val rootView = dialog.renameBgView
            if (rootView != null && !dialog.pending && softKeyboardHeight > 0) {
                // Set before the margin change, so the margin moves once per dialog. Later
                // heights, and any height of 0 or less, are only recorded at slot 0.
                dialog.pending = true
                val params = rootView.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = d_2.m(listener.second, R.dimen.dp_12) + softKeyboardHeight
                rootView.layoutParams = params
            }
            invisibleHeights[0] = softKeyboardHeight
        }
    }
}
