/*
 * Binds a native ad's icon into its ad view and provides helpers that run work on the main thread.
 * bindIcon uses a ready drawable directly. If there is no drawable but there is a URI, it starts a
 * thread running BitmapLoadTask with a BitmapTarget that holds the shared lock. Otherwise it hides
 * the icon view. runOnMainThread runs the runnable at once on the main looper and posts it wrapped
 * in UiActionRunnable from any other thread.
 */
package app.nativead

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.borderlight.click.BitmapLoadTask
import app.borderlight.click.UiActionRunnable
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

object NativeAdUtils {

    fun bindIcon(context: Context, ad: NativeAd, adView: NativeAdView, bitmapLock: Any) {
        val icon = ad.icon
        // The icon view is hidden when the ad has no icon or the view is not an ImageView.
        if (icon != null && adView.iconView is ImageView) {
            val iconView = adView.iconView as ImageView
            if (icon.drawable != null) {
                iconView.setImageDrawable(icon.drawable)
            } else {
                val iconUrl = icon.uri?.toString()
                if (iconUrl != null) {
                    Thread(BitmapLoadTask(iconUrl, true, context, BitmapTarget(bitmapLock, iconView), 2)).start()
                } else {
                    iconView.visibility = View.GONE
                }
            }
        } else {
            adView.iconView?.visibility = View.GONE
        }
    }

    fun runOnMainThread(runnable: Runnable) {
        // If the looper check throws, it counts as off the main thread, so the work is posted
        // rather than run inline.
        val isMainThread = try {
            Looper.myLooper() == Looper.getMainLooper()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (isMainThread) {
            runnable.run()
            return
        }
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(UiActionRunnable(runnable, 3))
    }

    fun postToMain(callback: BitmapTarget?) {
        // A null callback is ignored. Otherwise it is wrapped and routed through runOnMainThread.
        callback?.let { runOnMainThread(UiActionRunnable(it, 4)) }
    }

}
