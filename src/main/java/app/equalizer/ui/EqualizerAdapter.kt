package app.equalizer.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.anim.WrapperTouchListener
import colors.ColorResolver
import androidx.core.content.ContextCompat
import app.util3.AppUtils
import app.view.target.SeekBarBubble
import equalizer.bassbooster.volumebooster.soundeffect.R

/**
 * One row per entry in bandNames. Each row shows a band level on a progress bar and a seek bar,
 * both spanning 0..maxValue.
 */
class EqualizerAdapter(
    activity: FragmentActivity,
    bands: ArrayList<Int>?,
    bandNames: Array<String>,
    @JvmField val callback: SavePresetListener
) : RecyclerView.Adapter<BandViewHolder>() {

    @JvmField val activity: Activity = activity

    /**
     * Current band levels, one per band.
     */
    @JvmField var bands: ArrayList<Int>? = bands
    /**
     * The names of the frequency bands.
     */
    var bandNames: Array<String> = bandNames
    var enabled: Boolean = false

    val layoutInflater: LayoutInflater = LayoutInflater.from(activity)

    val minValue: Short = -15 // Lowest band level
    val maxValue = 1000 // Maximum progress of the bars
    val scale: Float = 30f // Band level range covered by the progress bars

    val landscape: Boolean
    var progressDrawableRes = -1 // Resource ID for progress drawable (from resolved theme attr)
    var enabledColor = -1 // Text color when band enabled (from style attr mapping)
    var disabledColor = -1 // Text color when band disabled (from style attr mapping)
    var heightPx = 0 // Used only in landscape mode. Height of progressbar in pixels (px, not dp)
    val widthPx: Float // Horizontal margin of the progress bar in px
    @JvmField val thumbHoverRes: Int // Drawable res for seekbar thumb when hovered
    @JvmField val thumbRes: Int // Drawable res for seekbar thumb when enabled
    val thumbDisabledRes: Int // Drawable res for seekbar thumb when disabled
    
    init {
        landscape = AppUtils.isTallScreen(this.activity)

        if (landscape) {
            heightPx = com.bumptech.glide.d_2.m(this.activity, R.dimen.dp_214)
        }

        // Margin on each side that centres the bar in a fifth of the width left after dp_20. For
        // example, a 1080 px screen with dp_20 = 60 px and dp_34 = 102 px gives (1020 / 5 - 102) /
        // 2 = 51 px.
        widthPx = ((AppUtils.getScreenWidth(this.activity) - com.bumptech.glide.d_2.m(this.activity, R.dimen.dp_20)) / 5.0f - com.bumptech.glide.d_2.m(
            this.activity,
            R.dimen.dp_34
        )) / 2.0f
        var resourceId: Int
        if (landscape) {
            // The fallback drawable is used if the attribute is undefined or resolving throws.
            resourceId = AppUtils.resolveResourceIdAttr(this.activity, R.attr.main_layer_progress_eq_long, R.drawable.layer_progress_bar_eq_long)
        } else {
            resourceId = AppUtils.resolveResourceIdAttr(this.activity, R.attr.main_layer_progress_eq, R.drawable.layer_progress_bar_eq)
        }
        progressDrawableRes = resourceId

        thumbHoverRes =
            AppUtils.resolveResourceIdAttr(this.activity, R.attr.main_ic_eq_thumb_hover, 0)
        thumbRes = AppUtils.resolveResourceIdAttr(this.activity, R.attr.main_ic_eq_thumb, R.drawable.rotate_ic_eq_button)
        thumbDisabledRes =
            AppUtils.resolveResourceIdAttr(this.activity, R.attr.main_ic_eq_thumb_disable, R.drawable.rotate_ic_eq_button_disable)

        enabledColor = AppUtils.resolveResourceIdAttr(this.activity, R.attr.main_tv_eq_enable2, R.color.white)
        disabledColor = AppUtils.resolveResourceIdAttr(this.activity, R.attr.main_tv_eq_disable, R.color.gray_646d8b)
    }

    override fun getItemCount(): Int {
        // Returns the number of band names... i.e., how many bands to create
        return bandNames.size
    }

    override fun onBindViewHolder(holder: BandViewHolder, position: Int) {
        // Holders are not recycled, so each bound row keeps its own SeekBarBubble and listeners.
        holder.setIsRecyclable(false)
        val activity: Activity = this.activity
        holder.popup = SeekBarBubble(activity)

        val drawable = ContextCompat.getDrawable(activity, progressDrawableRes)

        val progressBar = holder.progressBar
        progressBar.progressDrawable = drawable
        val params = progressBar.layoutParams as ConstraintLayout.LayoutParams
        // heightPx stays 0 unless landscape is set, so other layouts keep the inflated height.
        if (landscape && heightPx != 0) {
            // Portrait: height unchanged; only margins updated
            // Landscape: height set and margin set
            params.height = heightPx
        }
        val widthInt = widthPx.toInt()
        params.setMarginStart(widthInt)
        params.setMarginEnd(widthInt)
        progressBar.layoutParams = params

        var progress = 0
        val bandList = bands
        // A band missing from bands (list null or shorter than bandNames) shows progress 0, which
        // is level minValue.
        if (bandList != null && bandList.size > position && position >= 0) {
            val value = bandList[position] as Number
            // Maps levels minValue..minValue + scale onto 0..maxValue. Level 0 gives (0 + 15) / 30
            // * 1000 = 500, and level 15 gives 1000. Dividing by the Float scale avoids integer
            // truncation.
            progress =
                ((value.toInt() - minValue) / scale * maxValue).toInt()
        }

        progressBar.max = maxValue
        progressBar.progress = progress
        progressBar.isEnabled = enabled

        val seekBar = holder.seekBar
        seekBar.max = maxValue
        seekBar.progress = progress
        seekBar.isEnabled = enabled
        val thumbRes = if (enabled) this.thumbRes else thumbDisabledRes
        val thumbDrawable = ContextCompat.getDrawable(activity, thumbRes)
        seekBar.thumb = thumbDrawable

        val names = bandNames
        val nameCount = names.size
        val label = holder.label
        if (position < nameCount && position >= 0) {
            label.text = names[position]
        } else {
            label.text = ""
        }
        label.isEnabled = enabled
        val color = ColorResolver.getColor(activity, if (enabled) enabledColor else disabledColor)
        label.setTextColor(color)

        seekBar.setOnSeekBarChangeListener(BandSeekBarListener(holder, this))
        holder.wrapper.setOnTouchListener(WrapperTouchListener(this, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BandViewHolder {
        // Inflated with a null parent, so the root's XML layout params are not applied. The
        // progress bar params are set in onBindViewHolder.
        val view = layoutInflater.inflate(R.layout.item_eq_adjust, null)
        val bandViewHolder = BandViewHolder(activity, view)
        return bandViewHolder
    }

    companion object {
        /**
         * Converts a progress value of the bars back to a band level.
         */
        @JvmStatic
        fun progressToBand(adapter: EqualizerAdapter, value: Int): Int {
            // Inverse of the mapping in onBindViewHolder, truncated toward zero. Progress 500
            // gives 0; progress 333 gives 9.99 - 15 = -5.01, so -5.
            return ((value.toFloat() / adapter.maxValue) * adapter.scale + adapter.minValue).toInt()
        }
    }
}
