package W7

import android.app.Activity
import android.view.View
import android.view.Window
import android.widget.TextView
import X6.SubscribeDialog
import equalizer.bassbooster.volumebooster.soundeffect.R

/**
 * The offer shown when the user leaves the paywall: the yearly price and a button that takes the
 * offer. Style 1 uses the alert background.
 */
class ExitOfferDialog(
    @JvmField val activity: Activity,
    @JvmField val unitPrice: String,
    @JvmField val onSubscribe: () -> Unit,
    @JvmField val style: Int,
) : SubscribeDialog(activity) {

    override fun initDialog() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_exit_offer)
        findViewById<View>(R.id.cl_offer)?.setBackgroundResource(if (style == 1) R.drawable.bg_dialog_alert else R.drawable.bg_dialog)
        findViewById<TextView>(R.id.tv_offer_price)?.text =
            activity.getString(R.string.eqsoapp_per_year, unitPrice)
        findViewById<View>(R.id.tv_offer_subscribe)?.setOnClickListener {
            dismiss()
            onSubscribe()
        }
        findViewById<View>(R.id.iv_offer_close)?.setOnClickListener { dismiss() }
    }
}
