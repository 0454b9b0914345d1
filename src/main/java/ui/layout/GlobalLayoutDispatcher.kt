/*
 * Routes one OnGlobalLayoutListener to six behaviours chosen by kind, casting owner to the type
 * that kind expects, so a mismatched pair throws ClassCastException. Kinds 0, 1 and 3 run on every
 * layout pass and keep a popup tied to its anchor, dismissing it once the anchor is gone. Kind 2,
 * kind 4 and every other value unregister the listener on their first pass, so their work runs
 * once: a spinner drop-down offset, a colour picker's restored or centred selector, or a posted
 * action for a brightness slide bar.
 */
package ui.layout

import android.graphics.Point
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.borderlight.click.UiActionTask
import app.borderlight.click.UiActionRunnable
import app.collections.Checks
import drawing.RainbowRingDrawable
import app.colorpicker.BrightnessSlideBarHost
import app.ui.compat.DropDownPopup
import app.ui.compat.PopupPositionHelper
import app.ui.compat.SpinnerPopupHost
import app.ui.compat.ViewTreeObserverHelper
import equalizer.bassbooster.volumebooster.soundeffect.borderlighting.view.colorpickerview.ColorPickerView
import equalizer.bassbooster.volumebooster.soundeffect.borderlighting.view.colorpickerview.sliders.BrightnessSlideBar

/**
 * Global-layout listener shared by several popups and views; [kind] selects
 * what happens for the captured [owner].
 */
class GlobalLayoutDispatcher(
    val owner: Any,
    val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Called after each layout pass of the tree this listener is registered on.
     */
    override fun onGlobalLayout() {
        when (kind) {
            // cascading menu: re-show the popups while the anchor is visible, else dismiss
            0 -> {
                val host = owner as CascadingMenuPopup
                // Modal popups are left alone; the first item's popup decides for the whole
                // cascade.
                if (host.isShowing() && host.items.size > 0 &&
                    !host.items[0].popup.modal) {
                    val anchor = host.anchorView
                    // A null anchor or one that is no longer shown dismisses the menu; otherwise
                    // every popup's show() is called again.
                    if (anchor == null || !anchor.isShown) {
                        host.dismiss()
                    } else {
                        for (item in host.items) {
                            item.popup.show()
                        }
                    }
                }
            }
            // single menu popup: same as above for its one popup
            1 -> {
                val host = owner as SingleMenuPopup
                if (host.isShowing() && !host.popup.modal) {
                    val anchor = host.anchorView
                    if (anchor == null || !anchor.isShown) {
                        host.dismiss()
                    } else {
                        host.popup.show()
                    }
                }
            }
            // spinner: update the drop-down once, then stop listening
            2 -> {
                val host = owner as SpinnerPopupHost
                // The offset is applied only while the internal popup is closed, but the listener
                // is removed either way.
                if (!host.internalPopup.isShowing()) {
                    val align = PopupPositionHelper.horizontalOffset(host)
                    val align2 = PopupPositionHelper.verticalOffset(host)
                    host.dropDownHelper.updateOffset(align, align2)
                }
                (owner as SpinnerPopupHost).viewTreeObserver?.let { observer ->
                    ViewTreeObserverHelper.removeListener(observer, this)
                }
            }
            // drop-down popup: keep it attached to a visible anchor
            3 -> {
                val popup = owner as DropDownPopup
                val anchor = popup.anchorView
                var attached = false
                // getGlobalVisibleRect fills popup.visibleRect and returns false when no part of
                // the anchor is visible on screen, which also dismisses the popup.
                if (anchor.isAttachedToWindow &&
                        anchor.getGlobalVisibleRect(popup.visibleRect)) {
                    attached = true
                }
                if (!attached) {
                    popup.dismiss()
                } else {
                    popup.updatePosition()
                    popup.show()
                }
            }
            // color picker: restore the saved color and selector, or start at the centre
            4 -> {
                val view = owner as ColorPickerView
                // Removed before the work below, so the restore runs once even if these calls
                // trigger more layout passes.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val pointOfCursor = ColorPickerView.defaultSize
                // Lets the parent draw this view's children beyond their bounds instead of
                // clipping them.
                if (view.parent != null && view.parent is ViewGroup) {
                    (view.parent as ViewGroup).setClipChildren(false)
                }
                // Saved state is keyed by preferenceName: a name of "eq" reads "eq_COLOR", and -1
                // is returned when nothing is stored.
                if (view.preferenceName != null) {
                    val prefsHelper = view.prefs
                    if (prefsHelper != null && view.preferenceName != null) {
                        val preferenceName = view.preferenceName
                        val prefKe = "${preferenceName}_COLOR"
                        val shared = prefsHelper.preferences
                        view.setPureColor(shared.getInt(prefKe, -1))
                        // The view's centre is the fallback passed to loadPoint when no point has
                        // been saved.
                        val p = Point(view.width / 2, view.measuredHeight / 2)
                        val k = prefsHelper.loadPoint(preferenceName, p)
                        val v = prefsHelper.loadPoint(preferenceName, p)
                        view.currentColor = shared.getInt(
                            "${preferenceName}_COLOR", -1)
                        view.selectedColor = view.currentColor
                        view.cursorPoint = Point(k.x, v.y)
                        view.setCursorPosition(k.x, v.y)
                        view.applyColor(view.selectedColor)
                        view.cursorPoint?.let { view.moveCursor(it) }
                    }
                    // Null when there is no prefsHelper; the task is posted for a
                    // RainbowRingDrawable preview unless the stored colour is -1.
                    val drawable: Int? = if (prefsHelper != null) {
                        prefsHelper.preferences.getInt(
                            "${view.preferenceName}_COLOR", -1)
                    } else {
                        null
                    }
                    val d = view.previewImage?.drawable
                    if (d is RainbowRingDrawable && (drawable == null || drawable != -1)) {
                        view.post(UiActionTask(17, drawable, view))
                    }
                } else {
                    // Without a preference name the selector starts at the centre, aligned by
                    // Checks.alignToView, and the colour sampled there becomes both current and
                    // selected.
                    val initPoint = Point(
                        view.width / 2,
                        view.measuredHeight / 2
                    )
                    val aligned = Checks.alignToView(view, initPoint)
                    view.currentColor = view.colorAt((aligned.x).toFloat(),
                            (aligned.y).toFloat())
                    view.selectedColor = view.currentColor
                    view.cursorPoint = Point(aligned.x, aligned.y)
                    view.setCursorPosition((aligned.x).toInt(),
                            (aligned.y).toInt())
                    view.applyColor(view.selectedColor)
                    view.cursorPoint?.let { view.moveCursor(it) }
                }
                return
            }
            // brightness slide bar: run its post-layout action on the anchor
            else -> {
                val bar = owner as BrightnessSlideBarHost
                // Unregistered first, so the action is posted only once.
                bar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val anchored = bar as BrightnessSlideBar
                val anchor = bar.anchorView
                // Posting to the anchor runs the action later on its message queue rather than
                // inside this layout callback; nothing runs when there is no anchor.
                if (anchor != null) {
                    anchor.post(UiActionRunnable(anchored, 7))
                }
            }
        }
    }
}
