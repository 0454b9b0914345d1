/*
 * Shows the notification style choices, lets the user pick one, and marks the style in use. Styles
 * whose isFree is false are hidden unless billing reports premium. A style chosen before
 * notification permission was granted is kept in pendingPermissionStyle, survives activity
 * recreation through the saved-state Bundle, and is consumed by checkPending on the next resume or
 * on the result of request 103. If permission is granted then, the style is applied, with paid
 * styles downgraded when billing is inactive. If it is denied, a short fading bubble explains why.
 * Selection marks appear only while notifications are allowed.
 */
package equalizer.bassbooster.volumebooster.soundeffect.setting.notif_style

import androidx.core.content.ContextCompat as GrantChecker

import status.NotificationStatus

import click.ClickTask

import notification.NotifScope

import notification.NotifStyle

import notification.StyleClickListener

import notification.StyleItem

import app.handler.BaseActivity

import ads.Ads

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts

import com.bumptech.glide.d_2

import billing.BillingManager

import analytics.LanguageManager

import notifier.ResultFactory

import settings.AppSettings

import insets.InsetsHelper

import app.support.AppUtils as AppHolder
import v4.ViewClickBinder

import permission.PermissionUtils
import app.ui.support.AppServiceLocator
import equalizer.bassbooster.volumebooster.soundeffect.R

class NotifStyleActivity : BaseActivity() {
    companion object {
        /**
         * Bundle keys that hold the id of a pending style; a missing key means nothing was
         * pending, which is why onCreate checks containsKey before reading.
         */
        private const val KEY_PERMISSION_PENDING = "key_perm_pending"
        private const val KEY_IAP_PENDING = "key_iap_pending"
    }

    /**
     * Style waiting on permission; checkPending clears it before checking the grant, so each
     * pending choice is handled at most once, whether or not permission was given.
     */
    var pendingPermissionStyle: NotifStyle? = null
    /**
     * Permission snapshot taken in onPause; onResume compares it with the current grant to detect
     * permission turned on while the user was away.
     */
    var hasPermission = false
    /**
     * Saved and restored under KEY_IAP_PENDING the same way as the permission style.
     */
    var pendingIapStyle: NotifStyle? = null

    /**
     * Filled once in setupViews in the order Free1, Pro1, Pro2, Pro3; updateVisibility walks it,
     * so it does nothing before setupViews has run.
     */
    val items = ArrayList<StyleItem>()

    /**
     * The result callback is empty; the return from the launched screen is handled by onResume
     * re-checking permission.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun layoutRes() = 2131558450

    override fun toolbarId(): Int? = 2131362563

    override fun onLayoutInflated() {
    }

    override fun setupViews() {
        findViewById<View>(2131362563)?.let { InsetsHelper.applyTo(it, this) }
        findViewById<View>(2131362215)?.let {
            ViewClickBinder.bind(it, StyleClickListener(this, 0))
        }

        // Every style row is looked up with the same two child IDs, and those children become the
        // item's selection views that updateVisibility shows or hides together.
        val free1View = findViewById<View>(2131362473)
        val free1Item = StyleItem(NotifStyle.Free1, free1View,
            free1View.findViewById<View>(2131362942),
            free1View.findViewById<View>(2131362232))
        val pro1View = findViewById<View>(2131362474)
        val pro1Item = StyleItem(NotifStyle.Pro1, pro1View,
            pro1View.findViewById<View>(2131362942),
            pro1View.findViewById<View>(2131362232))
        val pro2View = findViewById<View>(2131362475)
        val pro2Item = StyleItem(NotifStyle.Pro2, pro2View,
            pro2View.findViewById<View>(2131362942),
            pro2View.findViewById<View>(2131362232))
        // Mirror the preview horizontally for right-to-left layouts
        val mirrored = d_2.B(pro2View)
        // If the row has no preview child, nothing is flipped.
        pro2View.findViewById<View>(2131362968)?.let { preview ->
            preview.scaleX = if (mirrored) -1f else 1f
        }
        val pro3View = findViewById<View>(2131362476)
        items.addAll(listOf(free1Item, pro1Item, pro2Item,
            StyleItem(NotifStyle.Pro3, pro3View,
                pro3View.findViewById<View>(2131362942),
                pro3View.findViewById<View>(2131362232))))

        // Non-premium users see only rows whose style isFree is true; the others are GONE. Premium
        // users see all four rows.
        val premium = BillingManager.shared.get(this).isPremium()
        for (item in items) {
            val itemVisibility = if (premium || item.style.isFree) View.VISIBLE else View.GONE
            val root = item.root
            root.visibility = itemVisibility
            val listener = StyleClickListener(this, 1)
            // Each row's click wraps its StyleItem in a ClickTask so the listener receives which
            // style was tapped; the view bound earlier uses listener variant 0 instead.
            ViewClickBinder.bind(root, ClickTask(2, listener, item))
        }

        // 권한 상태 로그
        val notificationsEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later only the first entry of PermissionUtils.REQUIRED is checked
            // here, while onPause requires every entry; older versions ask NotificationStatus
            // instead.
            GrantChecker.checkSelfPermission(this, PermissionUtils.REQUIRED[0]) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationStatus(this).areEnabled()
        }
        if (notificationsEnabled) {
            AppHolder.application?.let { LanguageManager.logEvent(it, "Notification_Style", "action", "Enabled_Show") }
        } else {
            AppHolder.application?.let { LanguageManager.logEvent(it, "Notification_Style", "action", "Disabled_Show") }
        }
    }

    /**
     * Returns true only when the theme attribute resolves to a boolean-typed value with nonzero
     * data; a missing attribute, a different type or an exception (logged) all give false.
     */
    override fun isThemeEnabled(): Boolean {
        var enabled = false
        try {
            val value = TypedValue()
            if (theme.resolveAttribute(2130970219, value, true)
                && value.type == TypedValue.TYPE_INT_BOOLEAN) {
                enabled = value.data != 0
            }
        } catch (e: Exception) {
            AppHolder.logError("resolveError", e)
        }
        return enabled
    }

    /**
     * Only non-null pending styles are written, so after recreation the absence of a key restores
     * null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val permissionStyle = pendingPermissionStyle
        if (permissionStyle != null) {
            outState.putInt(KEY_PERMISSION_PENDING, permissionStyle.id)
        }
        val iapStyle = pendingIapStyle
        if (iapStyle != null) {
            outState.putInt(KEY_IAP_PENDING, iapStyle.id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        InsetsHelper.enableEdgeToEdge(this)
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_PERMISSION_PENDING)) {
                pendingPermissionStyle = NotifStyle.fromId(savedInstanceState.getInt(KEY_PERMISSION_PENDING))
            }
            if (savedInstanceState.containsKey(KEY_IAP_PENDING)) {
                pendingIapStyle = NotifStyle.fromId(savedInstanceState.getInt(KEY_IAP_PENDING))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.REQUIRED.all {
                GrantChecker.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
            }
        } else {
            NotificationStatus(this).areEnabled()
        }
    }

    /**
     * PermissionUtils sees every permission result, but the pending style is resolved only for
     * request code 103.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils.onResult(this, permissions, grantResults)
        if (requestCode != 103) return
        checkPending()
    }

    override fun onResume() {
        super.onResume()
        // A pending choice is handled first; checkPending has already applied the style or
        // refreshed the marks, so the rest is skipped.
        if (checkPending()) return
        if (!hasPermission) {
            val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                GrantChecker.checkSelfPermission(this, PermissionUtils.REQUIRED[0]) == PackageManager.PERMISSION_GRANTED
            } else {
                NotificationStatus(this).areEnabled()
            }
            // Permission was off at the last pause and is on now, so all notifications are rebuilt
            // before the marks are updated.
            if (granted) {
                ResultFactory.refresh(NotifScope.ALL)
            }
        }
        updateVisibility()
    }

    /**
     * Returns false only when nothing is pending and true otherwise, whatever the grant result, so
     * onResume knows whether its own checks are still needed.
     */
    fun checkPending(): Boolean {
        var pendingStyle = pendingPermissionStyle ?: return false
        pendingPermissionStyle = null

        val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            GrantChecker.checkSelfPermission(this, PermissionUtils.REQUIRED[0]) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationStatus(this).areEnabled()
        }

        if (granted) {
            AppHolder.application?.let { LanguageManager.logEvent(it, "Notification_Style", "action", "GuidePop_Success") }
            if (!pendingStyle.isFree) {
                Ads.shared.get(this)
                if (!BillingManager.isActive(BillingManager.shared.get(this))) {
                    // For example, a pending Pro2 choice with no active subscription applies
                    // NotifStyle.fallback instead.
                    pendingStyle = NotifStyle.fallback
                }
            }
            applyStyle(pendingStyle)
        } else {
            val message = getString(R.string.notif_style_permission_denied)
            try {
                val content = findViewById<ViewGroup>(android.R.id.content)
                if (content != null) {
                    // Inflated without attaching so it can be added below with its own
                    // bottom-centred layout params.
                    val overlay = LayoutInflater.from(this).inflate(2131558584, content, false)
                    (overlay.findViewById<TextView>(2131362879))?.let {
                        it.text = message
                        // Caps the bubble at 73.6% of screen width; on a 1080 px wide screen that
                        // is 794 px (794.88 truncated).
                        val maxWidth = (resources.displayMetrics.widthPixels * 0.736f).toInt()
                        it.maxWidth = maxWidth
                        it.measure(
                            View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                        // Shrink the bubble to the widest line of the wrapped text
                        val textLayout = it.layout
                        if (textLayout != null) {
                            var widest = 0f
                            for (i in 0 until textLayout.lineCount) {
                                widest = maxOf(widest, textLayout.getLineWidth(i))
                            }
                            // Line widths exclude padding, so the compound paddings are added
                            // back, and the +1 covers the fractional part lost by toInt; the cap
                            // only ever shrinks, never widens past the measured width.
                            val fittedWidth = (widest + 1f).toInt() + it.compoundPaddingLeft + it.compoundPaddingRight
                            if (fittedWidth < it.measuredWidth) {
                                it.maxWidth = fittedWidth
                            }
                        }
                    }
                    val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                            bottomMargin = d_2.m(this@NotifStyleActivity, R.dimen.dp_46)
                    }
                    // Fades in over 150 ms, stays about 2 s, then fades out over 300 ms and
                    // removes itself; the safe cast skips removal if the overlay has already been
                    // detached.
                    overlay.alpha = 0f
                    content.addView(overlay, params)
                    overlay.animate().alpha(1f).setDuration(150).start()
                    overlay.postDelayed({
                        overlay.animate().alpha(0f).setDuration(300)
                            .withEndAction { (overlay.parent as? ViewGroup)?.removeView(overlay) }.start()
                    }, 2000)
                }
            } catch (e: Exception) {
                // A failure here is only logged, so the denied path still reaches
                // updateVisibility.
                AppHolder.logError("showOverlayToast", e)
            }
            updateVisibility()
        }
        return true
    }

    /**
     * When notifications are not allowed, current is null, no item matches, and every mark is
     * hidden.
     */
    fun updateVisibility() {
        val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            GrantChecker.checkSelfPermission(this, PermissionUtils.REQUIRED[0]) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationStatus(this).areEnabled()
        }
        val current = if (granted) ResultFactory.currentStyle(this) else null
        for (item in items) {
            val markVisibility = if (item.style == current) View.VISIBLE else View.GONE
            item.selectionMark.visibility = markVisibility
            item.selectionFrame.visibility = markVisibility
        }
    }

    /**
     * Writes the style id to AppSettings and to the prefs store under notifStyleKey, then rebuilds
     * all notifications and moves the selection marks.
     */
    fun applyStyle(style: NotifStyle) {
        val settings = AppSettings.instance.get(this)
        val styleId = style.id
        settings.selectedStyle = styleId
        AppServiceLocator.getPrefsStore(settings.context).putInt2(styleId, AppSettings.notifStyleKey)
        ResultFactory.refresh(NotifScope.ALL)
        updateVisibility()
    }
}
