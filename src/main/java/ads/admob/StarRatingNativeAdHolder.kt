/*
 * Builds and shows an AdMob native ad whose layout can carry a star rating, displaying either the
 * rating or the body text depending on whether the ad has one. The layout id, the AdChoices
 * placement and the style object for icon binding are public fields that must be set before
 * configureAdLoader or showAd runs. configureAdLoader prepares a caller-made AdLoader builder,
 * showAd builds a new view from the stored nativeAd each time, and destroyAd releases the ad.
 */
package ads.admob

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import app.dispatch.PaidEventListener
import app.nativead.NativeAdUtils
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import equalizer.bassbooster.volumebooster.soundeffect.R
import app.ads.setup.AdsConfigurer.logMessage as log
import app.ads.setup.AdsConfigurer.reportError

abstract class StarRatingNativeAdHolder : BaseAd() {

    @JvmField var nativeAdView: NativeAdView? = null
    @JvmField var nativeAd: NativeAd? = null
    /**
     * createAdView applies !! to this, so a null value makes every build fail and no view is
     * shown.
     */
    @JvmField var adStyle: Any? = null
    /**
     * Written into the native options by configureAdLoader; it stays 0 until set.
     */
    @JvmField var adChoicesPlacement: Int = 0
    @JvmField var layoutId = 0

    /**
     * Reset before the try, so loading is cleared even if destroying the ad throws.
     */
    override fun destroyAd(context: Context) {
        loading = false
        try {
            nativeAd?.let {
                it.destroy()
                nativeAd = null
            }
            nativeAdView = null
            log(context, "${getAdName()}:destroy")
        } catch (e: Exception) {
            e.printStackTrace()
            reportError(context, e)
            nativeAdView = null
            nativeAd = null
        }
    }

    /**
     * When the layout has ad_star_rating_view and the ad has a rating such as 4.5, the frame is
     * registered, a RatingBar shows 4.5 and the body is hidden; a null rating hides the frame and
     * shows the body. Without that view, the body keeps its inflated visibility. Any Throwable is
     * reported and gives null.
     */
    @SuppressLint("InflateParams")
    private fun createAdView(context: Context, layoutID: Int, nativeAd: NativeAd): NativeAdView? {
        return try {
            val view = LayoutInflater.from(context).inflate(layoutID, null)
            val nativeAdView = NativeAdView(context.applicationContext)
            nativeAdView.addView(view, ViewGroup.LayoutParams(-1, -2))
            nativeAdView.headlineView = view.findViewById(R.id.ad_title_textview)
            nativeAdView.bodyView = view.findViewById(R.id.ad_describe_textview)
            nativeAdView.callToActionView = view.findViewById(R.id.ad_action_button)
            nativeAdView.iconView = view.findViewById(R.id.ad_icon_imageview)
            (nativeAdView.headlineView as TextView).text = nativeAd.headline
            (nativeAdView.bodyView as TextView).text = nativeAd.body
            (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
            NativeAdUtils.bindIcon(context, nativeAd, nativeAdView, adStyle!!)
            val ratingFrame = view.findViewById<View>(R.id.ad_star_rating_view)
            log(context, "rating ${nativeAd.starRating}")
            if (ratingFrame != null) {
                if (nativeAd.starRating != null) {
                    nativeAdView.starRatingView = ratingFrame
                    if (nativeAdView.starRatingView is RatingBar) {
                        (nativeAdView.starRatingView as RatingBar)
                            .rating = nativeAd.starRating?.toFloat() ?: 0f
                    }
                    nativeAdView.bodyView?.visibility = View.GONE
                } else {
                    ratingFrame.visibility = View.GONE
                    nativeAdView.bodyView?.visibility = View.VISIBLE
                }
            }
            nativeAdView.setNativeAd(nativeAd)
            nativeAdView
        } catch (e: Throwable) {
            reportError(context.applicationContext, e)
            null
        }
    }

    /**
     * Registers PaidEventListener, applies the options with adChoicesPlacement, and passes the
     * application context to callback.z before the final builder call.
     */
    fun configureAdLoader(context: Context, adLoader: AdLoader.Builder) {
        val context = context.applicationContext
        adLoader.b(PaidEventListener(this, context, null, 9))
        val adOptions = NativeAdOptions.Builder()
        adOptions.c = false
        adOptions.a = false
        adOptions.e = adChoicesPlacement
        adOptions.b = 2
        adLoader.d(adOptions.build())
        val request = AdRequest.Builder()
        callback?.z(context)
        adLoader.a().a(request.build().a)
    }

    /**
     * Does nothing, not even a callback, when nativeAd is null. A null result from createAdView
     * makes addView throw after adLayout has been emptied, and the catch reports false.
     */
    fun showAd(context: Context, adLayout: ViewGroup) {
        val layoutId = layoutId
        if (nativeAd != null) {
            try {
                val adView1 = nativeAdView
                if (adView1 != null) {
                    if (adView1.parent != null) {
                        (adView1.parent as ViewGroup).removeView(adView1)
                    }
                }
                nativeAdView = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                nativeAdView = createAdView(context, layoutId, nativeAd!!)
                adLayout.removeAllViews()
                adLayout.addView(nativeAdView)
                nativeAdView?.visibility = View.VISIBLE
                callback?.y(true)
            } catch (e: Exception) {
                callback?.y(false)
            }
        }
    }


}
