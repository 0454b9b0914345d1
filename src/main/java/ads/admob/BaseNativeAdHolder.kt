/*
 * Loads an AdMob native ad through AdLoader and later renders it into a caller's container,
 * inflating either the full or the compact layout the subclass supplies. loadAd guards against
 * duplicate work and hands the builder to configureAdLoader, while show turns the stored nativeAd
 * into a NativeAdView via createAdView and caches that view. The loading flag, nativeAd and
 * nativeAdView are shared by these paths, and destroyAd clears all three so loadAd can run again.
 */
package ads.admob

import android.annotation.SuppressLint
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

abstract class BaseNativeAdHolder : BaseAd() {

    /**
     * Built lazily by show and reused by later show calls; while it is non-null, loadAd returns
     * early.
     */
    @JvmField var nativeAdView: NativeAdView? = null
    @JvmField var nativeAd: NativeAd? = null
    /**
     * Only handed to NativeAdUtils.bindIcon; no method here synchronizes on it.
     */
    private val lock = Any()

    protected abstract fun getLayoutId(): Int

    protected abstract fun getCompactLayoutId(): Int

    /**
     * If any step throws, the catch clears the same three fields, so the holder ends empty either
     * way.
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
     * Returns null without building anything when the ad has no media content. A missing cover
     * view fails its !! check, and a headline, body or call-to-action view that is absent or not a
     * TextView fails its cast; any Throwable is reported and becomes null. setNativeAd runs last,
     * after every asset view is assigned and filled.
     */
    @SuppressLint("InflateParams")
    private fun createAdView(context: Context, layoutID: Int, nativeAd: NativeAd): NativeAdView? {
        return try {
            val view =
                LayoutInflater.from(context).inflate(layoutID, null)
            val mediaContent = nativeAd.mediaContent ?: return null
            val nativeAdView = NativeAdView(context).apply {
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
                val mediaView = MediaView(context)
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the media view takes the full
                // container width and sizes its own height.
                val rp = LinearLayout.LayoutParams(-1, -2)
                mediaView.layoutParams = rp
                mediaViewContainer.addView(mediaView)
                mediaView.setOnHierarchyChangeListener(AdjustBoundsHierarchyListener(0))
                setMediaView(mediaView)
                mediaView.mediaContent = mediaContent
            }
            (nativeAdView.headlineView as TextView).text = nativeAd.headline
            (nativeAdView.bodyView as TextView).text = nativeAd.body
            (nativeAdView.callToActionView as TextView).text = nativeAd
                .callToAction
            NativeAdUtils.bindIcon(context, nativeAd, nativeAdView, lock)
            nativeAdView.setNativeAd(nativeAd)
            log(context, "${getAdName()} get native card view success")
            nativeAdView
        } catch (e: Throwable) {
            reportError(context, e)
            null
        }
    }

    /**
     * A second load needs destroyAd first, because any held ad or view makes this return early.
     * loading turns true only after configureAdLoader returns; an exception clears it and goes to
     * callback.w and reportError.
     */
    open fun loadAd(activity: Activity) {
        val context = activity.applicationContext
        e_2.i(context)
        if (loading) return
        if (nativeAd != null || nativeAdView != null) return
        val applicationContext = context.applicationContext
        // When the click limit is reached, handleLoadFailed runs and no builder is made.
        if (isClickLimitReached(applicationContext)) {
            handleLoadFailed(applicationContext)
            return
        }
        try {
            val adLoader =
                AdLoader.Builder(applicationContext, getConfigKey(applicationContext))
            adLoader.c(BannerAdListener2(this, applicationContext))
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
     * Registers AdCallback, applies the native options and passes the application context to
     * callback.z before the final builder call.
     */
    private fun configureAdLoader(context: Context, adLoader: AdLoader.Builder) {
        val context = context.applicationContext
        adLoader.b(AdCallback(6, context, this))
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
     * Reports false through callback.y for a null context, a missing nativeAd, a build exception
     * or a null view. The layout is picked only when no view is cached: after a call with compact
     * = true, a later call with compact = false still shows the compact view until destroyAd runs.
     */
    fun show(context: Context?, adLayout: ViewGroup, compact: Boolean) {
        context ?: run {
            callback?.y(false)
            return
        }
        val applicationContext = context.applicationContext
        if (nativeAd == null) {
            callback?.y(false)
            log(applicationContext, "${getAdName()}: nativeAd is null")
            return
        }
        try {
            if (nativeAdView == null) {
                val layoutId = if (compact) getCompactLayoutId() else getLayoutId()
                nativeAdView = createAdView(applicationContext, layoutId, nativeAd!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.y(false)
            log(applicationContext, "${getAdName()}: show failed ${e.message}")
            return
        }
        if (nativeAdView != null) {
            try {
                adLayout.removeAllViews()
                // 移除parent
                val parent = nativeAdView?.parent
                (parent as ViewGroup?)?.removeAllViews()
                // The cached view may still sit in an earlier container; clearing that parent
                // above, siblings included, lets this addView succeed.
                adLayout.addView(nativeAdView)
                nativeAdView?.visibility = View.VISIBLE
                callback?.y(true)
                log(applicationContext, "${getAdName()}: show success")
            } catch (e: Exception) {
                callback?.y(false)
                log(applicationContext, "${getAdName()}: show failed ${e.message}")
            }
        } else {
            log(applicationContext, "${getAdName()}: show failed view is null")
            callback?.y(false)
        }
    }
}
