/*
 * Shows a floating value bubble beside a SeekBar thumb as its own WindowManager window. The
 * constructor builds translucent, non-focusable overlay LayoutParams, picks the window type from a
 * cached ROM brand check and the SDK level, inflates the bubble layout hidden, and loads a themed
 * background into its text view. updateText writes the signed value into that text view, and
 * updatePosition moves the window using anchorRect, which must already hold the seek bar's screen
 * bounds. Neither method adds the view to the window manager or sets bubbleShowing, and
 * updatePosition does nothing until bubbleShowing is true.
 */
package app.view.target

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatTextView
import app.rom.RomUtils
import app.theme.ThemeUtils
import app.util2.AppUtils
import app.util2.RomInfoHolder
import equalizer.bassbooster.volumebooster.soundeffect.R
import java.util.Locale

class SeekBarBubble(context: Activity) {

    val context: Context = context
    @JvmField val windowManager: WindowManager
    @JvmField val layoutParams: LayoutParams
    val bubbleOffsetY: Int // 提示气泡向上偏移量
    @JvmField var alignTop = true // 气泡居上
    /**
     * Screen bounds of the seek bar; updatePosition reads its centerX, bottom and height, so it
     * must be filled before positioning.
     */
    @JvmField val anchorRect: Rect
    /**
     * Subtracted from the y position in updatePosition only when alignTop is true.
     */
    val statusBarHeight: Int // status bar
    /**
     * Gates updatePosition, because updateViewLayout only works on a view that is already added to
     * the window manager.
     */
    @JvmField var bubbleShowing: Boolean = false
    lateinit var bubbleView: View
    /**
     * Null when the inflated layout has no seekBar_bubble_tv; then the background load and
     * updateText are both skipped.
     */
    val bubbleTv: AppCompatTextView?

    init {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        layoutParams = LayoutParams()
        anchorRect = Rect()

        bubbleOffsetY = com.bumptech.glide.d_2.m(context, R.dimen.dp_6)

        layoutParams.gravity = Gravity.TOP or Gravity.START
        layoutParams.width = LayoutParams.WRAP_CONTENT
        layoutParams.height = LayoutParams.WRAP_CONTENT
        layoutParams.format = PixelFormat.TRANSLUCENT
        // Not focusable and not touch modal, so key events and touches outside the bubble still
        // reach the activity window underneath.
        layoutParams.flags =
            LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    LayoutParams.FLAG_NOT_FOCUSABLE or
                    LayoutParams.FLAG_NOT_TOUCH_MODAL

        // ROM detection (cached): the first matching brand list gives brand and ROM version
        val googleBrand = RomUtils.googleBrands[0]
        var manufacturer = "unknown"
        var romInfo = RomUtils.romInfo
        // Detection runs only while RomUtils.romInfo is null; the new holder is stored before it
        // is filled, so later instances reuse it instead of reading Build again.
        if (romInfo == null) {
            val info = RomInfoHolder(1)
            RomUtils.romInfo = info
            var brand: String
            try {
                val buildBrand = Build.BRAND
                // Brand and manufacturer are lowercased; an empty value or an exception while
                // reading Build leaves "unknown".
                brand = if (!TextUtils.isEmpty(buildBrand)) {
                    buildBrand.lowercase(Locale.getDefault())
                } else {
                    "unknown"
                }
            } catch (e: Throwable) {
                brand = "unknown"
            }
            try {
                val buildManufacturer = Build.MANUFACTURER
                if (!TextUtils.isEmpty(buildManufacturer)) {
                    manufacturer = buildManufacturer.lowercase(Locale.getDefault())
                }
            } catch (e: Throwable) {
                // manufacturer stays "unknown"
            }
            // Lists are tried in this order against both brand and manufacturer; the first match
            // wins and its first entry becomes info.brand, with the version read from that list's
            // system property.
            if (RomUtils.matchesBrand(brand, manufacturer, RomUtils.emuiBrands)) {
                info.brand = RomUtils.emuiBrands[0]
                val emuiVersion = RomUtils.getSystemProperty("ro.build.version.emui")
                // For "abc_9.1.0" the split gives ["abc", "9.1.0"] and the version is "9.1.0"; a
                // value with no underscore is kept whole.
                val parts = emuiVersion.split("_").dropLastWhile { it.isEmpty() }
                info.version = if (parts.size > 1) parts[1] else emuiVersion
            } else if (RomUtils.matchesBrand(brand, manufacturer, RomUtils.vivoBrands)) {
                info.brand = RomUtils.vivoBrands[0]
                info.version = RomUtils.getSystemProperty("ro.vivo.os.build.display.id")
            } else if (RomUtils.matchesBrand(brand, manufacturer, RomUtils.googleBrands)) {
                info.brand = RomUtils.googleBrands[0]
                info.version = RomUtils.getSystemProperty("ro.build.version.incremental")
            } else if (RomUtils.matchesBrand(brand, manufacturer, RomUtils.oppoBrands)) {
                info.brand = RomUtils.oppoBrands[0]
                info.version = RomUtils.getSystemProperty("ro.build.version.opporom")
            } else if (RomUtils.matchesBrand(brand, manufacturer, RomUtils.letvBrands)) {
                info.brand = RomUtils.letvBrands[0]
                info.version = RomUtils.getSystemProperty("ro.letv.release.version")
            } else if (RomUtils.matchesBrand(brand, manufacturer, RomUtils.uiVersionBrands)) {
                info.brand = RomUtils.uiVersionBrands[0]
                info.version = RomUtils.getSystemProperty("ro.build.uiversion")
            } else if (RomUtils.matchesBrand(brand, manufacturer, RomUtils.miFavorBrands)) {
                info.brand = RomUtils.miFavorBrands[0]
                info.version = RomUtils.getSystemProperty("ro.build.MiFavor_version")
            } else if (RomUtils.matchesBrand(brand, manufacturer, RomUtils.romVersionBrands)) {
                info.brand = RomUtils.romVersionBrands[0]
                info.version = RomUtils.getSystemProperty("ro.rom.version")
            } else if (RomUtils.matchesBrand(brand, manufacturer, RomUtils.romIdBrands)) {
                info.brand = RomUtils.romIdBrands[0]
                info.version = RomUtils.getSystemProperty("ro.build.rom.id")
            } else {
                // These lists set only the brand; when none of them match, the lowercased
                // manufacturer is used as the brand.
                if (RomUtils.matchesBrand(brand, manufacturer, RomUtils.tenthBrands)) {
                    info.brand = RomUtils.tenthBrands[0]
                } else if (RomUtils.matchesBrand(brand, manufacturer, RomUtils.eleventhBrands)) {
                    info.brand = RomUtils.eleventhBrands[0]
                } else if (RomUtils.matchesBrand(brand, manufacturer, RomUtils.twelfthBrands)) {
                    info.brand = RomUtils.twelfthBrands[0]
                } else if (RomUtils.matchesBrand(brand, manufacturer, RomUtils.thirteenthBrands)) {
                    info.brand = RomUtils.thirteenthBrands[0]
                } else if (RomUtils.matchesBrand(brand, manufacturer, RomUtils.fourteenthBrands)) {
                    info.brand = RomUtils.fourteenthBrands[0]
                } else if (RomUtils.matchesBrand(brand, manufacturer, RomUtils.fifteenthBrands)) {
                    info.brand = RomUtils.fifteenthBrands[0]
                } else if (RomUtils.matchesBrand(brand, manufacturer, RomUtils.sixteenthBrands)) {
                    info.brand = RomUtils.sixteenthBrands[0]
                } else if (RomUtils.matchesBrand(brand, manufacturer, RomUtils.seventeenthBrands)) {
                    info.brand = RomUtils.seventeenthBrands[0]
                } else if (RomUtils.matchesBrand(brand, manufacturer, RomUtils.eighteenthBrands)) {
                    info.brand = RomUtils.eighteenthBrands[0]
                } else if (RomUtils.matchesBrand(brand, manufacturer, RomUtils.nineteenthBrands)) {
                    info.brand = RomUtils.nineteenthBrands[0]
                } else if (RomUtils.matchesBrand(brand, manufacturer, RomUtils.twentiethBrands)) {
                    info.brand = RomUtils.twentiethBrands[0]
                } else {
                    info.brand = manufacturer
                }
                info.version = RomUtils.getSystemProperty("")
            }
            romInfo = info
        }
        // romInfo is non-null here, either cached or just built; TYPE_TOAST is chosen only below
        // API 25 when the brand differs from googleBrands[0], and TYPE_APPLICATION in every other
        // case.
        layoutParams.type =
            if (googleBrand != romInfo.brand && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                LayoutParams.TYPE_TOAST
            } else {
                LayoutParams.TYPE_APPLICATION
            }
        statusBarHeight = app.util3.AppUtils.getStatusBarHeight(this.context)
        // Inflated with no parent, so the only layout parameters the view gets are the window
        // LayoutParams built above.
        val bubbleView = LayoutInflater.from(this.context).inflate(R.layout.seekbar_bubble, null)
        if (this::bubbleView.isInitialized && bubbleShowing) {
            windowManager.removeViewImmediate(this.bubbleView)
            bubbleShowing = false
        }
        this.bubbleView = bubbleView

        // The bubble starts invisible; making it visible is not done in this class.
        if (bubbleView.visibility == View.VISIBLE) {
            bubbleView.visibility = View.INVISIBLE
        }

        bubbleTv = bubbleView.findViewById(R.id.seekBar_bubble_tv)
        if (bubbleTv != null) {
            val context: Context = this.context
            val currentTheme =
                ThemeUtils.getThemeName(context) // 获取主题标识


            // Passes the theme name, the "img_eq_bubble" key, a resource id and two sizes taken
            // from the dp_50 and dp_46 dimensions to load the bubble's themed image onto the text
            // view.
            AppUtils.loadSizedPreview(
                bubbleTv,
                context,
                currentTheme,
                "img_eq_bubble",
                2131165642,
                com.bumptech.glide.d_2.m(context, R.dimen.dp_50),
                com.bumptech.glide.d_2.m(context, R.dimen.dp_46)
                )
        }
    }

    /**
     * Positive values get a plus sign: 5 becomes "+5", while 0 stays "0" and -3 stays "-3";
     * Locale.ENGLISH keeps ASCII digits on any device locale.
     */
    fun updateText(value: Int) {
        val textView = bubbleTv
        if (textView != null) { // null check for textView
            val bubbleText = if (value > 0) String.format(Locale.ENGLISH, "+%d", value) else "$value"
            textView.text = bubbleText
        }
    }

    fun updatePosition(seekBar: SeekBar, value: Int, width: Int, height: Int) {     // 精确调整Bubble位置
        // width and height are the bubble's own size; a zero size means it has not been measured
        // yet, so no update happens.
        if (bubbleShowing && width > 0 && height > 0) {
            // Centres the bubble on the anchor: centerX 300 and width 80 give x = 260.
            layoutParams.x = (anchorRect.centerX() - width / 2.0f).toInt()
            // The value is mapped up from the anchor's bottom in proportion to seekBar.max: bottom
            // 1000, anchor height 400, max 100, value 25, thumbOffset 20 and bubble height 60 give
            // 1000 - 100 - 10 - 60 = 830.
            val y = (anchorRect.bottom - anchorRect.height().toFloat() / seekBar.max * value - seekBar.thumbOffset / 2.0f - height).toInt()
            // With alignTop true and a status bar of 24, 830 becomes 806 before bubbleOffsetY is
            // subtracted.
            layoutParams.y = (if (alignTop) y - statusBarHeight else y) - bubbleOffsetY
            windowManager.updateViewLayout(bubbleView, layoutParams)
        }
    }
}
