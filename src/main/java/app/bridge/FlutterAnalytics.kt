/*
 * Holds the process-wide state that links the Flutter engine, install-referrer data and Firebase
 * Analytics, and init must run before the other members do anything useful. init restores stored
 * referrer values and starts a referrer query, then launches the Dart entrypoint with the caller's
 * arguments plus a signature hash. It then records the engine, callback and EventLogger, registers
 * a lifecycle tracker, installs FlutterAdBridge as the host API and subscribes the channel
 * handlers. Later, sendToFlutter posts key/value pairs to the engine, and setUserProperty caches
 * each property before forwarding it to Firebase.
 */
package app.bridge

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.emoji2.text.m_2
import app.channel.LogHandle
import app.handlers.ChannelHandler
import app.host.HostApiRegistry
import app.referrer.AnalyticsUtils
import referrer.CampaignLoader
import app.referrer.InstallReferrerListener
import app.referrer.ReferrerCallback
import referrer.ReferrerStore
import app.support.BitmapPool
import app.util2.AppUtils
import com.android.installreferrer.api.InstallReferrerClient
import com.google.firebase.analytics.FirebaseAnalytics
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedHashMap

object FlutterAnalytics {
    /**
     * Stays null until init, and sendToFlutter is a no-op while it is null.
     */
    @JvmField var engineHelper: EventLogger? = null
    var flutterEngine: FlutterEngine? = null
    var application: Application? = null
    /**
     * Assigned near the end of init, after the Dart entrypoint starts, so FlutterAdBridge treats
     * any request that arrives before then as uninitialized.
     */
    var callback: BitmapPool? = null
    val fallbackValue: String = AppUtils.decodeString("", "")

    @JvmField val userProperties: MutableMap<String, String> = LinkedHashMap()
    /**
     * Keeps the latest value set for each user-property key, in first-insertion order;
     * setUserProperty reads it to decide whether a new value is ignored.
     */
    val eventCache: MutableMap<String, String> = LinkedHashMap()
    /* Handlers for the events the engine reports by name; none is registered in this app. */
    @JvmField val eventHandlers: LinkedHashMap<String, Any> = LinkedHashMap()

    /**
     * Acts only when the designated flag key holds true (optBoolean gives false when it is
     * missing); each other String value then becomes a user property, and non-strings are skipped.
     * It returns true once the flag is set, even if nothing was applied, and false when the flag
     * is off or anything throws.
     */
    fun applyUserProperties(
        application: Application,
        obj: JSONObject
    ): Boolean {
        try {
            val decodeString = AppUtils.decodeString("", "")
            val shouldApply = obj.optBoolean(decodeString)

            if (!shouldApply) return false
            for (key in obj.keys()) {
                if (key == decodeString) continue

                val value = obj.opt(key) ?: continue

                if (value is String) {
                    setUserProperty(application, key, value)
                    // The Log.e echo happens only while callback is still null.
                    if (callback != null) continue
                    Log.e(AppUtils.decodeString("", ""), "$key=$value")
                }
            }

            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * The order matters. The referrer setup runs first, then the entrypoint, and only after the
     * engine is started are callback, engineHelper, the lifecycle tracker, the host API and the
     * channel handlers put in place.
     */
    @JvmStatic fun init(application: Application, args: List<String>, callback: BitmapPool) {
        FlutterAnalytics.application = application
        val flutterEngine = FlutterEngine(application)
        val entrypoint = DartExecutor.DartEntrypoint(
            FlutterInjector.instance().flutterLoader().findAppBundlePath(),
            AppUtils.decodeString("", "")
        )

        // restore the stored install referrer data and query the referrer service
        try {
            val applicationContext = application.applicationContext
            // If the application context is not an Application, this cast throws, the outer catch
            // swallows it, and the rest of the referrer setup is skipped while init goes on.
            ReferrerStore.application = applicationContext as Application
            // -1 is the default when no flag has been stored.
            ReferrerStore.buFlag = ReferrerStore.prefs(applicationContext).getInt("bu_flag", -1)
            ReferrerStore.referrer =
                ReferrerStore.prefs(applicationContext).getString("fl_referrer", "") ?: ""
            ReferrerStore.metaReferrer =
                ReferrerStore.prefs(applicationContext).getString("fl_meta_referrer", "") ?: ""
            AnalyticsUtils.setReferrers(ReferrerStore.referrer, ReferrerStore.metaReferrer)
            ReferrerStore.refresh(applicationContext)
            val metaAttribution = ReferrerStore.metaAttribution

            // With both a stored flag and a stored referrer, ReferrerCallback handles the referrer
            // response. Otherwise any meta attribution first applies the stored campaign and
            // starts CampaignLoader on its own thread, and InstallReferrerListener is used.
            if (ReferrerStore.buFlag != -1 && ReferrerStore.referrer.isNotEmpty()) {
                val helper = ReferrerStore.helper
                val client = InstallReferrerClient.newBuilder(applicationContext).build()
                client.startConnection(
                    ReferrerCallback(client, helper, metaAttribution, applicationContext)
                )
            } else {
                if (metaAttribution.isNotEmpty()) {
                    try {
                        val campaign =
                            ReferrerStore.prefs(applicationContext).getString("fl_meta_campaign", "") ?: ""
                        if (campaign.isNotEmpty())
                            setUserProperty(applicationContext, "campaign", campaign)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Thread(CampaignLoader(applicationContext, 0)).start()
                }
                val client = InstallReferrerClient.newBuilder(applicationContext).build()
                client.startConnection(InstallReferrerListener(client, applicationContext))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Setting this makes each session notification run stage 2, which sends the session id
        // through sendToFlutter.
        AnalyticsUtils.sessionListener = AppStartAction.initStep2
        val list = args.toMutableList()
        // The hash of the first signature, as text, is appended as the last entrypoint argument;
        // "-1" is used when there are no signatures or the package is not found.
        val signatureHash =
            try {
                application.packageManager.getPackageInfo(
                    application.packageName,
                    PackageManager.GET_SIGNATURES
                ).signatures!!.run {
                    if (isNotEmpty()) get(0).hashCode().toString()
                    else "-1"
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                "-1"
            }
        list.add(signatureHash)
        flutterEngine.dartExecutor.executeDartEntrypoint(entrypoint, list)
        FlutterAnalytics.flutterEngine = flutterEngine
        FlutterAnalytics.callback = callback
        val engineHelper = EventLogger(flutterEngine.dartExecutor)
        FlutterAnalytics.engineHelper = engineHelper

        application.registerActivityLifecycleCallbacks(
            ActivityLifecycleTracker(
                engineHelper
            )
        )

        HostApiRegistry.api = FlutterAdBridge

        // Every LogHandle gets a channel name from AppUtils.decodeString. RemoteCallHandler 0 to 5
        // share AppSettings.getSettings(), ChannelHandler 3 to 6 share RepositoryHolder's value
        // and ChannelHandler 1 and 2 share ServiceHolder's value.
        FlutterAnalytics.flutterEngine?.dartExecutor?.run {
            LogHandle(
                this,
                AppUtils.decodeString("", ""),
                AppSettings.getSettings(),
                null
            ).subscribe(RemoteCallHandler(0))

            LogHandle(
                this,
                AppUtils.decodeString("", ""),
                AppSettings.getSettings(),
                null
            ).subscribe(RemoteCallHandler(1))

            LogHandle(
                this,
                AppUtils.decodeString("", ""),
                AppSettings.getSettings(),
                null
            ).subscribe(RemoteCallHandler(2))

            LogHandle(
                this,
                AppUtils.decodeString("", ""),
                AppSettings.getSettings(),
                null
            ).subscribe(RemoteCallHandler(3))

            LogHandle(
                this,
                AppUtils.decodeString("", ""),
                AppSettings.getSettings(),
                null
            ).subscribe(RemoteCallHandler(4))

            LogHandle(
                this,
                AppUtils.decodeString("", ""),
                AppSettings.getSettings(),
                null
            ).subscribe(RemoteCallHandler(5))

            LogHandle(
                this,
                AppUtils.decodeString("", ""),
                RepositoryHolder.holder.value,
                null
            ).subscribe(ChannelHandler(3))

            LogHandle(
                this,
                AppUtils.decodeString("", ""),
                RepositoryHolder.holder.value,
                null
            ).subscribe(ChannelHandler(4))

            LogHandle(
                this,
                AppUtils.decodeString("", ""),
                RepositoryHolder.holder.value,
                null
            ).subscribe(ChannelHandler(5))

            LogHandle(
                this,
                AppUtils.decodeString("", ""),
                RepositoryHolder.holder.value,
                null
            ).subscribe(ChannelHandler(6))

            LogHandle(
                this,
                AppUtils.decodeString("", ""),
                ServiceHolder.holder.value,
                null
            ).subscribe(ChannelHandler(1))

            LogHandle(
                this,
                AppUtils.decodeString("", ""),
                ServiceHolder.holder.value,
                null
            ).subscribe(ChannelHandler(2))
        }
    }

    /**
     * Does nothing before init. The catch covers only posting, because the posted work runs later
     * on the main handler's thread.
     */
    fun sendToFlutter(key: String, value: String) {
        engineHelper?.let {
            try {
                it.mainHandler.post(m_2(it, key, value, 12))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * For the one designated key, a new value is ignored, neither cached nor sent, when the cached
     * value already equals a designated decoded value. Every other call caches the value and then
     * forwards it to Firebase.
     */
    fun setUserProperty(context: Context, key: String, value: String) {
        try {
            val decodeString = AppUtils.decodeString("", "")
            val equals = key == decodeString

            eventCache.also { cache ->
                try {
                    if (equals && cache.containsKey(decodeString)) {
                        val str = cache[decodeString]
                        // also is inline, so this return leaves setUserProperty itself.
                        if (str == AppUtils.decodeString("", "")) return
                    }

                    cache[key] = value

                    FirebaseAnalytics.getInstance(context).setUserProperty(key, value)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies only String, Int, Long, Double and Boolean entries and drops the rest. JSONObject.put
     * throws JSONException for a NaN or infinite Double, and that exception reaches the caller.
     */
    @Throws(JSONException::class)
    fun bundleToJson(bundle: Bundle): String {
        val jSONObject = JSONObject()
        for (key in bundle.keySet()) {
            val any = bundle[key]
            when (any) {
                is String -> jSONObject.put(key, any as String?)
                is Int -> jSONObject.put(key, any as Int)
                is Long -> jSONObject.put(key, any as Long)
                is Double -> jSONObject.put(key, any as Double)
                is Boolean -> jSONObject.put(key, any as Boolean)
            }
        }
        return jSONObject.toString()
    }
}
