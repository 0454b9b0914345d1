/*
 * Sets the bottom margin of a guide view placed in a ConstraintLayout, based on one
 * FlutterAnalytics user property. Kind 0 does nothing. Kinds 1 and 2 run the same steps and differ
 * only in the activity type the context is cast to. The margin is dp_8 when the property differs
 * from the compared value and 0 when it matches, and the decision is logged.
 */
package app.action

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks.DebugConfigStore
import app.bridge.FlutterAnalytics
import app.handler.BaseActivity
import app.navigation.PendingAction
import tracking.EventTracker
import app.util2.AppUtils
import com.bumptech.glide.d_2
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.splash.guide.PreInstallGuideActivity
import equalizer.bassbooster.volumebooster.soundeffect.splash.guide.SplashPrivacyActivity

class GuideMarginAdjuster(val context: BaseActivity, val kind: Int) : PendingAction {
    override fun adjustBottomMargin(iv: View?) {
        when (kind) {
            0 -> {}
            1 -> {
                if (iv != null) {
                    // Throws ClassCastException if the view's layout params are not
                    // ConstraintLayout params; a null view is skipped.
                    val lp = iv.getLayoutParams() as ConstraintLayout.LayoutParams
                    val store = DebugConfigStore.prefStore
                    // The cast throws if the context is not a PreInstallGuideActivity; the call's
                    // return value is not kept and it runs before the property lookup.
                    store.getAnalyticsTracker(context as PreInstallGuideActivity)
                    val adShowed = FlutterAnalytics.userProperties[AppUtils.decodeString("", "")] as String?
                    val isAdjustAd = !AppUtils.decodeString("", "").equals(adShowed)
                    EventTracker.logState("isAdjustAd: ", isAdjustAd)
                    lp.bottomMargin = if (isAdjustAd) d_2.m(context, R.dimen.dp_8) else 0
                    // The params are set back so the view applies the changed margin.
                    iv.setLayoutParams(lp)
                }
            }
            2 -> {
                if (iv != null) {
                    val lp = iv.getLayoutParams() as ConstraintLayout.LayoutParams
                    val store = DebugConfigStore.prefStore
                    store.getAnalyticsTracker(context as SplashPrivacyActivity)
                    val adShowed = FlutterAnalytics.userProperties[AppUtils.decodeString("", "")] as String?
                    val isAdjustAd = !AppUtils.decodeString("", "").equals(adShowed)
                    EventTracker.logState("isAdjustAd: ", isAdjustAd)
                    lp.bottomMargin = if (isAdjustAd) d_2.m(context, R.dimen.dp_8) else 0
                    iv.setLayoutParams(lp)
                }
            }
        }
    }
}
