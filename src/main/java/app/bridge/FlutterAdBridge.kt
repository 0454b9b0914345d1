/*
 * Answers the Flutter side's requests about ads, settings values and analytics events once it is
 * installed as HostApiRegistry.api during FlutterAnalytics.init. Every path first needs
 * FlutterAnalytics.application, and most also need FlutterAnalytics.callback; until init sets
 * both, the methods return false or an empty string, or do nothing. getConfig picks a request form
 * and hands it to one of three private builders, and logEvent turns JSON into either user
 * properties or one Firebase event.
 */
package app.bridge

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import ads.LanguageSelectionNativeAd
import ads.SplashFullAd
import app.referrer.AnalyticsUtils
import referrer.ReferrerStore
import app.util2.AppUtils
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import equalizer.bassbooster.volumebooster.soundeffect.R
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject

object FlutterAdBridge : SettingsProvider {

    /**
     * Only the two known ad keys can report true; any other key, or a call before init finishes,
     * gives false.
     */
    override fun isAdReady(adKey: String): Boolean {
        val app = FlutterAnalytics.application ?: return false
        val context = app.applicationContext ?: return false
        if (FlutterAnalytics.callback == null)
            return false

        return when (adKey) {
            "Splash_Full" -> SplashFullAd.instance.isAvailable(context)
            "Select_Lan_Native" -> LanguageSelectionNativeAd.listener != null
            else -> false
        }
    }

    /**
     * Loading needs the current activity from e_2.j, and the call returns quietly when it is null.
     */
    override fun loadAd(adKey: String) {
        if (FlutterAnalytics.application == null)
            return
        if (FlutterAnalytics.callback == null)
            return
        app.support.AppUtils.logError("ad_log flutter loadAd: type = $adKey")
        val activity = e_2.j ?: return

        when (adKey) {
            "Splash_Full" -> SplashFullAd.instance.loadAd(activity)
            "Select_Lan_Native" -> LanguageSelectionNativeAd.instance.loadAd(activity)
            else -> {}
        }
    }

    /**
     * The checks run in order: the batch marker, then the session-id marker, then a single key
     * when the request has no separator, and otherwise a separator-joined key list. Any exception
     * ends in an empty string.
     */
    override fun getConfig(request: String): String {
        return try {
            if (request == AppUtils.decodeString("", ""))
                buildBatchConfigResponse()
            else if (request == AppUtils.decodeString("", ""))
                AnalyticsUtils.sessionId()
            else if (!request.contains(AppUtils.decodeString("", "")))
                resolveSingleKey(request)
            else
                resolveMultipleKeys(request)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Builds ten fields in a fixed order and joins them with the decoded separator, so the reader
     * on the other side depends on the positions. The order is: callback present, session count,
     * SIM present, a constant, the build-time integer resource, ReferrerStore.flag, referrer,
     * campaign, meta-attribution marker, and a constant. It returns an empty string when
     * application is unset or any step throws.
     */
    private fun buildBatchConfigResponse(): String {
        return try {
            val responseList = mutableListOf<String>()
            val app = FlutterAnalytics.application ?: return ""

            responseList.add(
                if (FlutterAnalytics.callback != null)
                    true.toString()
                else AppUtils.decodeString("", "")
            )

            responseList.add(AnalyticsUtils.sessionCount().toString())

            // true when a usable SIM card is present
            val hasSim =
                try {
                    val tm = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val simState = tm.simState
                    // On API 26 and above, a SIM in NOT_READY state also counts as absent; an
                    // exception while querying counts as no SIM.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        simState != TelephonyManager.SIM_STATE_ABSENT &&
                                simState != TelephonyManager.SIM_STATE_UNKNOWN &&
                                simState != TelephonyManager.SIM_STATE_NOT_READY
                    else
                        simState != TelephonyManager.SIM_STATE_ABSENT &&
                                simState != TelephonyManager.SIM_STATE_UNKNOWN
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            responseList.add(hasSim.toString())

            responseList.add(AppUtils.decodeString("", ""))

            val buildTimeMillis =
                app.resources.getInteger(R.integer.flutter_need_build_time)

            responseList.add(buildTimeMillis.toString())

            responseList.add(ReferrerStore.flag().toString())

            val referrer = AnalyticsUtils.referrer(app)
            responseList.add(referrer.ifEmpty { AppUtils.decodeString("", "") })

            // Before init sets the callback, null is passed to AnalyticsUtils.campaign instead of
            // a looked-up key.
            val campaignKey =
                if (FlutterAnalytics.callback != null)
                    d_2.u(
                        AppUtils.decodeString("", ""),
                        ""
                    )
                else null

            val campaign = AnalyticsUtils.campaign(app, campaignKey)
            responseList.add(campaign.ifEmpty { AppUtils.decodeString("", "") })

            responseList.add(
                if (ReferrerStore.metaAttribution.isNotEmpty())
                    AppUtils.decodeString("", "")
                else AppUtils.decodeString("", "")
            )

            responseList.add(AppUtils.decodeString("", ""))

            responseList.joinToString(AppUtils.decodeString("", ""))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Null and empty lookups both fall back to FlutterAnalytics.fallbackValue, and the lookup is
     * skipped entirely while callback is null.
     */
    private fun resolveSingleKey(key: String): String {
        var value: String? = null
        if (FlutterAnalytics.callback != null)
            value = d_2.u(key, "")

        if (value.isNullOrEmpty())
            return FlutterAnalytics.fallbackValue

        return value
    }

    /**
     * Each part is resolved like resolveSingleKey, so the output has as many parts as the input;
     * for example, with "a", the separator and "b", where "a" has no stored value, the result is
     * the fallback, the separator, then b's value.
     */
    private fun resolveMultipleKeys(request: String): String {
        return try {
            request.split(AppUtils.decodeString("", ""))
                .map { key ->

                    var value: String? = null
                    if (FlutterAnalytics.callback != null)
                        value = d_2.u(key, "")

                    if (value.isNullOrEmpty())
                        value = FlutterAnalytics.fallbackValue

                    value
                }
                .joinToString(AppUtils.decodeString("", ""))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * A JSON body that applyUserProperties accepts is handled only as user properties. Otherwise
     * one designated key supplies the event name, and the other values are copied into a Bundle by
     * type.
     */
    override fun logEvent(eventJson: String) {
        try {
            val app = FlutterAnalytics.application ?: return
            val obj = JSONObject(eventJson)
            if (FlutterAnalytics.applyUserProperties(app, obj)) return

            var eventName: String = ""

            val bundle = Bundle()

            val keys = obj.keys()

            while (keys.hasNext()) {
                val key = keys.next()
                // opt returns JSONObject.NULL rather than null for an explicit JSON null, so such
                // entries get past this check but match no branch below and are dropped.
                val value = obj.opt(key) ?: continue

                when {
                    // A name key whose value is not a String falls through and is stored in the
                    // bundle like any other value.
                    key == AppUtils.decodeString("", "") && value is String -> {
                        eventName = value
                    }

                    value is String ->
                        bundle.putString(key, value)

                    value is Int ->
                        bundle.putInt(key, value)

                    value is Long ->
                        bundle.putLong(key, value)

                    value is Double ->
                        bundle.putDouble(key, value)

                    // Nested objects, arrays and other types match nothing and are left out of the
                    // event.
                    value is Boolean ->
                        bundle.putBoolean(key, value)
                }
            }

            // With no name, or an empty one, nothing is logged.
            if (eventName.isNotEmpty())
                FirebaseAnalytics.getInstance(app).logEvent(eventName, bundle)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
