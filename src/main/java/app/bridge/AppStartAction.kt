/*
 * A stage-numbered startup action that can be stored as a plain function value; stages 0 to 2 call
 * sendEvent and return Unit, and every higher stage returns a new ResultHolder. Of stages 0 to 2,
 * only stage 2 sends anything, because sendEvent does nothing for stages 0 and 1.
 */
package app.bridge

import app.util2.AppUtils
import app.referrer.AnalyticsUtils
import messagecodec.ResultHolder

class AppStartAction(private val stage: Int) : () -> Any {

    /**
     * One shared instance per stage, 0 through 6; FlutterAnalytics.init stores initStep2 as
     * AnalyticsUtils.sessionListener.
     */
    companion object {
        @JvmField val initStep0 = AppStartAction(0)
        @JvmField val initStep1 = AppStartAction(1)
        @JvmField val initStep2 = AppStartAction(2)
        @JvmField val initStep3 = AppStartAction(3)
        @JvmField val initStep4 = AppStartAction(4)
        @JvmField val initStep5 = AppStartAction(5)
        @JvmField val initStep6 = AppStartAction(6)
    }

    /**
     * Every branch builds a new ResultHolder, so the result does not depend on the stage.
     */
    fun createState(): ResultHolder {
        return when (stage) {
            3 -> ResultHolder()
            4 -> ResultHolder()
            5 -> ResultHolder()
            else -> ResultHolder()
        }
    }

    /**
     * Stages 0 and 1 do nothing here, and any other stage, including 3 and above, forwards the
     * current session id to Flutter.
     */
    fun sendEvent() {
        when (stage) {
            0 -> {}
            1 -> {}
            else -> {
                val eventValue = AnalyticsUtils.sessionId()
                val eventKey = AppUtils.decodeString("Mg==", "nmINOrwc")

                // Does nothing until FlutterAnalytics.init has set engineHelper.
                FlutterAnalytics.sendToFlutter(
                    eventKey,
                    eventValue
                )
            }
        }
    }

    override fun invoke(): Any {
        return when (stage) {
            0 -> {
                sendEvent()
                Unit
            }

            1 -> {
                sendEvent()
                Unit
            }

            2 -> {
                sendEvent()
                Unit
            }

            else -> createState()
        }
    }
}
