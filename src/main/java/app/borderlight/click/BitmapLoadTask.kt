/*
 * Runs one of three jobs, chosen by mode. It either hands three objects to U7.a, sends tokens
 * split from a string through a LogHandle, or downloads an image over HTTP and delivers it to a
 * BitmapTarget. The first constructor always builds the logging job. The second takes the mode
 * explicitly, and the download uses it to chain a redirect onto a fresh thread. The download
 * reaches its target only through NativeAdUtils: a BitmapTask on the main thread on success, and
 * postToMain on failure.
 */
package app.borderlight.click

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import app.bridge.EventLogger
import app.bridge.ListenerCallback
import app.collections.Checks
import defaults.ChannelDefaults
import app.channel.LogHandle
import app.nativead.BitmapTarget
import app.nativead.BitmapTask
import app.nativead.NativeAdUtils
import app.util.log.ResourceLogger
import app.util2.AppUtils
import com.inmobi.media.U7
import com.inmobi.media.W7
import com.inmobi.media.f8_2
import equalizer.bassbooster.volumebooster.soundeffect.R
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class BitmapLoadTask : Runnable {
    /**
     * Mode 0 forwards to U7.a and 1 runs the logging job. Every other value, such as the 2 used
     * for redirects, runs the image download.
     */
    val mode: Int
    /**
     * What primary, secondary and tertiary hold depends on mode. Because run casts them, a
     * constructor call with the wrong types only fails, with ClassCastException, once run
     * executes.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val flag: Boolean

    /**
     * Fixes mode to 1. It takes an EventLogger, the text to split, the split flag and a callback
     * that is later wrapped in a ListenerCallback.
     */
    constructor(primary: EventLogger, secondary: String, flag: Boolean, tertiary: Function0<*>) {
        this.mode = 1
        this.primary = primary
        this.flag = flag
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * The parameter order differs from the field order, since the second parameter is flag. For
     * the download, primary is the URL, secondary a Context and tertiary the BitmapTarget.
     */
    constructor(
        primary: Any?,
        flag: Boolean,
        secondary: Any?,
        tertiary: Any?,
        mode: Int
    ) {
        this.mode = mode
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.flag = flag
    }

    override fun run() {

        when (mode) {
            0 -> U7.a(
                primary as W7, flag, secondary as U7, tertiary as f8_2
            )
            1 -> {
                val value = primary as EventLogger

                val input = secondary as String

                val callback = tertiary as Function0<*>

                val key = AppUtils.decodeString("", "")

                val trackedEvents = ChannelDefaults.resultChannel()

                val sink = value.eventSink

                val handle = LogHandle(sink, key, trackedEvents, null)
                // Here flag goes to Checks.splitTokens together with the text, so in this mode it
                // controls the split, not icon scaling.
                val result = Checks.splitTokens(input, flag)

                // The caller's function is wrapped in a ListenerCallback built with 3, and send
                // receives it together with the split result.
                val callback1 = ListenerCallback(3, callback)
                handle.send(result, callback1)

                return
            }
            else -> {
                val imageUrl = primary as String
                val context = secondary as Context
                val target = tertiary as BitmapTarget
                // Declared outside try so that finally can close it. It stays null unless the
                // response was 200.
                var inputStream: InputStream? = null
                try {
                    val url = URL(imageUrl)
                    // The cast throws ClassCastException for URLs whose connection is not HTTP,
                    // such as file URLs, and the catch below turns that into a failure report.
                    val connection = url.openConnection() as HttpURLConnection
                    // Timeouts are in milliseconds: 10 s to connect and 30 s between reads.
                    // Exceeding either throws, which ends in the catch.
                    connection.connectTimeout = 10000
                    connection.readTimeout = 30000
                    connection.requestMethod = "GET"
                    // Reading responseCode sends the request. Only 200 and 302 are handled; every
                    // other code, including other redirect codes, counts as failure.
                    val responseCode = connection.responseCode

                    when (responseCode) {
                        200 -> {
                            inputStream = connection.inputStream
                            // decodeStream returns null for data it cannot decode, and the check
                            // below treats that as failure.
                            var bitmap:Bitmap? = BitmapFactory.decodeStream(inputStream)
                            // Rejects null, recycled and zero-sized bitmaps. A zero width would
                            // otherwise make the scale factor below infinite.
                            if (bitmap != null && !bitmap.isRecycled && bitmap.width != 0 && bitmap.height != 0) {
                                if (flag) {
                                    // Width alone sets the factor, which is applied to both axes.
                                    // With the icon dimension at 48 px and a 96 px wide image,
                                    // both factors are 0.5.
                                    val resize =
                                        context.resources.getDimension(R.dimen.simple_ad_native_icon_size) / bitmap.width.toFloat()
                                    bitmap = AppUtils.scaleBitmap(bitmap, resize, resize)
                                    // The scaled result is checked again, and a null or recycled
                                    // one is reported as failure instead of being delivered.
                                    if (bitmap != null && !bitmap.isRecycled) {
                                        // Delivery is posted to the main thread. BitmapTask gets 0
                                        // on this icon path and 1 on the other path.
                                        NativeAdUtils.runOnMainThread(
                                            BitmapTask(
                                                target,
                                                bitmap,
                                                0
                                            )
                                        )
                                    } else {
                                        NativeAdUtils.postToMain(target)
                                    }
                                } else {
                                    // This is float division. A 100x90 image gives 0.9 and is
                                    // cropped from the top, while 100x80 gives exactly 0.8 and is
                                    // left alone.
                                    if (bitmap.height.toFloat() / bitmap.width > 0.8f) {
                                        ResourceLogger.getInstance()
                                            .logMessage("Bitmap height / weight > 0.8f, do crop")
                                        bitmap = AppUtils.cropBitmapTop(bitmap)
                                    }
                                    if (bitmap != null && !bitmap.isRecycled) {
                                        NativeAdUtils.runOnMainThread(
                                            BitmapTask(
                                                target,
                                                bitmap,
                                                1
                                            )
                                        )
                                    } else {
                                        NativeAdUtils.postToMain(target)
                                    }
                                }
                            } else {
                                NativeAdUtils.postToMain(target)
                            }
                        }
                        302 -> {
                            // Follow the redirect on a new thread
                            val newUrl = connection.getHeaderField("Location")
                            // A redirect is followed only when Location is non-empty and differs
                            // from the current URL. A URL that redirects to itself therefore fails
                            // at once instead of starting another task.
                            if (!TextUtils.isEmpty(newUrl) && newUrl != imageUrl) {
                                // The new task keeps flag, context and target, so the result or
                                // failure from the new thread reaches the same target. This thread
                                // reports nothing for the 302.
                                val nextTask = BitmapLoadTask(newUrl, flag, context, target, 2)
                                Thread(nextTask).start()
                            } else {
                                NativeAdUtils.postToMain(target)
                            }
                        }
                        else -> {
                            NativeAdUtils.postToMain(target)
                        }
                    }
                    connection.disconnect()
                } catch (e:Throwable) {
                    e.printStackTrace()
                    // Catching Throwable means malformed URLs, I/O errors, bad casts and errors
                    // thrown while decoding all report failure to the target.
                    NativeAdUtils.postToMain(target)
                } finally {
                    // The stream is closed whatever happened above. A failing close is only
                    // printed, because the outcome has already been reported.
                    try {
                        inputStream?.close()
                    } catch (e:IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
