/*
 * Loads an AdMob native ad and shows it in a caller's container using the one layout given to the
 * constructor, rebuilding the NativeAdView on every showAd call instead of caching it. loadAd
 * prepares the AdLoader builder through configureAdLoader and sets the loading flag. showAd needs
 * nativeAd to be present already, and destroyAd resets the ad, the view and the flag so loading
 * can start again.
 */
package ads.admob

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.nativead.NativeAdUtils
import app.ui.callbacks.AdCallback
import com.bumptech.glide.e_2
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import equalizer.bassbooster.volumebooster.soundeffect.R
import app.ads.setup.AdsConfigurer.logMessage as log
import app.ads.setup.AdsConfigurer.reportError

abstract class MediaNativeAdHolder(private val layoutId: Int) : BaseAd() {

    @JvmField var nativeAdView: NativeAdView? = null
    @JvmField var nativeAd: NativeAd? = null
    /**
     * Used only as the last argument to NativeAdUtils.bindIcon.
     */
    private val adStyle = Object()

    /**
     * The catch clears the same three fields, so a failing destroy still leaves the holder ready
     * for loadAd.
     */
    override fun destroyAd(context: Context) {
        try {
            nativeAd?.let {
                it.destroy()
                nativeAd = null
            }
            nativeAdView = null
            loading = false
            log(context, "${getAdName()}:destroy")
        } catch (e: Exception) {
            reportError(context, e)
            loading = false
            nativeAdView = null
            nativeAd = null
        }
    }

    /**
     * Inflates and builds with the application context, whatever context is passed in. Returns
     * null when mediaContent is null; any Throwable, such as a failed !! lookup or a non-TextView
     * cast, is reported and also yields null.
     */
    private fun createAdView(context: Context, layoutID: Int, nativeAd: NativeAd): NativeAdView? {
        val adContext = context.applicationContext
        try {
            val view = LayoutInflater.from(adContext).inflate(layoutID, null)
            val mediaContent = nativeAd.mediaContent ?: return null
            val nativeAdView = NativeAdView(adContext).apply {
                addView(view)
                headlineView = view.findViewById(R.id.ad_title_textview)
                bodyView = view.findViewById(R.id.ad_describe_textview)
                callToActionView = view.findViewById(R.id.ad_action_button)
                iconView = view.findViewById(R.id.ad_icon_imageview)
                val imageView = view.findViewById<ImageView>(R.id.ad_cover_imageview)!!
                imageView.visibility = View.GONE
                val mediaViewContainer = view
                    .findViewById<LinearLayout>(R.id.ad_cover_mediaview)!!
                mediaViewContainer.visibility = View.VISIBLE
                val mediaView = MediaView(adContext)
                val rp = LinearLayout.LayoutParams(-1, -2)
                mediaView.layoutParams = rp
                mediaViewContainer.addView(mediaView)
                mediaView.setOnHierarchyChangeListener(AdjustBoundsHierarchyListener(1))
                setMediaView(mediaView)
                mediaView.mediaContent = mediaContent
            }

            (nativeAdView.headlineView as TextView).text = nativeAd.headline
            (nativeAdView.bodyView as TextView).text = nativeAd.body
            (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
            NativeAdUtils.bindIcon(adContext, nativeAd, nativeAdView, adStyle)
            nativeAdView.setNativeAd(nativeAd)
            return nativeAdView
        } catch (e: Throwable) {
            reportError(adContext, e)
            return null
        }
    }

    /**
     * Returns early while loading or while an ad or view is held, and calls handleLoadFailed
     * instead of requesting once the click limit is reached. loading is set only after
     * configureAdLoader succeeds; an exception clears it and goes to callback.w and reportError.
     */
    fun loadAd(activity: Activity) {
        val context = activity.applicationContext
        e_2.i(context)
        if (loading) return
        if (nativeAd != null || nativeAdView != null) return
        val applicationContext = context.applicationContext
        if (isClickLimitReached(applicationContext)) {
            handleLoadFailed(applicationContext)
            return
        }
        try {
            val adLoader =
                AdLoader.Builder(applicationContext, getConfigKey(applicationContext))
            adLoader.c(InterstitialAdListener(this, applicationContext))
            configureAdLoader(applicationContext, adLoader)
            loading = true
            log(applicationContext, "${getAdName()} load")
        } catch (e: Exception) {
            e.printStackTrace()
            loading = false
            callback?.w("${getAdName()}:${e.message}")
            reportError(applicationContext, e)
        }
    }

    /**
     * Registers AdCallback with the application context, applies the native options with
     * ADCHOICES_TOP_RIGHT fixed, and passes the context to callback.z before the final builder
     * call.
     */
    private fun configureAdLoader(context: Context, adLoader: AdLoader.Builder) {
        val context = context.applicationContext
        adLoader.b(AdCallback(7, context, this))
        val adOptions = NativeAdOptions.Builder()
        adOptions.c = false
        adOptions.a = false
        adOptions.e = NativeAdOptions.ADCHOICES_TOP_RIGHT
        adOptions.b = 2
        adLoader.d(adOptions.build())
        val request = AdRequest.Builder()
        callback?.z(context)
        adLoader.a().a(request.build().a)
    }

    /**
     * Reports false through callback.y when activity or nativeAd is null. Otherwise any earlier
     * view is detached and dropped before a new one is built, so each call shows a fresh view;
     * errors while detaching are only printed.
     */
    fun showAd(activity: Activity?, adLayout: ViewGroup) {
        val layoutId = layoutId
        activity ?: run {
            callback?.y(false)
            return
        }
        if (nativeAd == null) {
            callback?.y(false)
            return
        }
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
            // If createAdView returns null, adLayout is emptied and then addView(null) throws
            // IllegalArgumentException, which the catch turns into a false report.
            nativeAdView = createAdView(activity, layoutId, nativeAd!!)
            adLayout.removeAllViews()
            // A freshly built view has no parent, so this block does nothing on the normal path.
            nativeAdView?.parent?.let {
                (it as ViewGroup).removeAllViews()
            }
            adLayout.addView(nativeAdView)
            nativeAdView?.visibility = View.VISIBLE
            callback?.y(true)
        } catch (e: Exception) {
            callback?.y(false)
        }
    }

}
