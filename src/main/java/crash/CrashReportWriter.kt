/*
 * Adds two entries to the given JSON, one holding the current epoch time in milliseconds, then
 * forwards its text through FlutterAnalytics.sendToFlutter; the JSON is modified in place.
 */
package crash

import app.bridge.FlutterAnalytics
import org.json.JSONObject
import app.util2.AppUtils

class CrashReportWriter(kind: Int) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        json.put(AppUtils.decodeString("", ""), AppUtils.decodeString("", ""))
        json.put(AppUtils.decodeString("", ""), System.currentTimeMillis())
        FlutterAnalytics.sendToFlutter(AppUtils.decodeString("", ""), json.toString())
    }

    companion object {
        @JvmField
        val instance = CrashReportWriter(1)
    }
}
