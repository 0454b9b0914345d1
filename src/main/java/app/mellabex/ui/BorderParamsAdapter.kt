/*
 * Builds the rows of a settings list whose slider values depend on a shape type, and binds each
 * row's icon, title and slider progress. setType rebuilds the items array from
 * SettingsStore.DEFAULT_BOUNDS for one of five known types, or makes it empty for any other, and
 * then calls notifyDataSetChanged. For "border", position 3 uses a second layout with a link
 * toggle, and isFollowing makes that row's slider disabled and its value equal to the top radius.
 * A payload of type Int refreshes only the progress of the link row. Full binding of that row also
 * moves the link view when its labels are wider than contentWidth.
 */
package app.mellabex.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.settings.SettingsStore
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintSet
import equalizer.bassbooster.volumebooster.soundeffect.R
import app.util3.AppUtils
import v4.ViewClickBinder

class BorderParamsAdapter constructor (activity: Activity, type: String, listener: BorderParamListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Resource ids for the slider track and thumb are resolved once in init, so each bind only
     * picks between them by isFollowing.
     */
    val seekbarProgressRes: Int
    val seekbarProgressDisableRes: Int
    @JvmField
    val thumbHoverRes: Int
    @JvmField
    val thumbRes: Int
    val thumbDisableRes: Int
    /**
     * Set only by the "border" branch of setType. It stays 0 until then, and keeps its last value
     * when the type changes.
     */
    var contentWidth: Int = 0

    @JvmField var type: String
    @JvmField
    val activity: Activity
    @JvmField
    val listener: BorderParamListener?

    @JvmField
    var items: Array<BorderItem>? = null

    /**
     * Read from settings only when the type is "border". Other types leave the previous value in
     * place.
     */
    @JvmField
    var isFollowing = false

    init {
        this.activity = activity
        this.type = type
        this.listener = listener
        this.seekbarProgressRes = AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_border_seekbar_progress, R.drawable.layer_seekbar_border)
        this.seekbarProgressDisableRes = AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_border_seekbar_progress_disable, R.drawable.layer_seekbar_border_disable)
        this.thumbHoverRes = AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_border_seekbar_thumb_hover, R.drawable.thumb_border_seekbar_hover)
        this.thumbRes = AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_border_seekbar_thumb, R.drawable.thumb_border_seekbar)
        this.thumbDisableRes = AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_border_seekbar_thumb_disable, R.drawable.thumb_border_seekbar_disable)
        // Runs setType during construction, so items is non-null once the constructor returns.
        setType(this.type)
    }

    /**
     * Reads every value fresh from SettingsStore on each call, so calling it again after settings
     * change reloads the rows. The order of entries in each array fixes which setting each
     * position shows.
     */
    fun setType(type: String) {
        this.type = type
        when (type) {
            "border" -> {
                // The same SettingsStore.DEFAULT_BOUNDS.getSettings(activity) call is repeated for
                // every field. Any of those fields can be read independently of the others.
                isFollowing = SettingsStore.DEFAULT_BOUNDS.getSettings(activity).isActive
                this.contentWidth = activity.resources.displayMetrics.widthPixels - com.bumptech.glide.d_2.m(
                    activity,
                    R.dimen.dp_140
                )
                // Stored in a local because it is used twice: for the top radius row, and for the
                // bottom radius row when isFollowing is true.
                val topRadius = SettingsStore.DEFAULT_BOUNDS.getSettings(activity).minHeight
                items = arrayOf(
                    BorderItem(
                        activity.getString(R.string.image_width),
                        AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_border_ic_width, R.drawable.vector_border_width),
                        SettingsStore.DEFAULT_BOUNDS.getSettings(activity).width
                    ),
                    BorderItem(
                        activity.getString(R.string.speed),
                        AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_border_ic_speed, R.drawable.vector_border_speed),
                        SettingsStore.DEFAULT_BOUNDS.getSettings(activity).minWidth
                    ),
                    BorderItem(
                        activity.getString(R.string.xbooster_top_radius_gpt),
                        AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_border_ic_top_radius, R.drawable.vector_border_top_radius),
                        topRadius
                    ),
                    BorderItem(
                        activity.getString(2131821059),
                        AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_border_ic_btm_radius, R.drawable.vector_border_btm_radius),
                        if (isFollowing) topRadius
                        else SettingsStore.DEFAULT_BOUNDS.getSettings(activity).maxSize
                    )
                )
            }

            "hole_capsule" -> {
                items = arrayOf(
                    BorderItem(
                        activity.getString(R.string.image_width),
                        AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_border_ic_hole_w, R.drawable.vector_hole_w),
                        SettingsStore.DEFAULT_BOUNDS.getSettings(activity).outerRadius
                    ),
                    BorderItem(
                        activity.getString(R.string.image_height),
                        AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_border_ic_hole_h, R.drawable.vector_hole_h),
                        SettingsStore.DEFAULT_BOUNDS.getSettings(activity).innerRadius
                    )
                )
            }

            "hole_circle" -> {
                val iconRes = AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_border_ic_hole_size, R.drawable.vector_hole_size)
                items = arrayOf(
                    BorderItem(
                        activity.getString(R.string.size),
                        iconRes,
                        SettingsStore.DEFAULT_BOUNDS.getSettings(activity).spacing
                    )
                )
            }

            "notch" -> {
                items = arrayOf(
                    BorderItem(
                        activity.getString(2131821067),
                        AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_border_ic_notch_top_w, R.drawable.vector_notch_top_w),
                        SettingsStore.DEFAULT_BOUNDS.getSettings(activity).batchSize
                    ),
                    BorderItem(
                        activity.getString(2131821065),
                        AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_border_ic_notch_btm_w, R.drawable.vector_notch_btm_w),
                        SettingsStore.DEFAULT_BOUNDS.getSettings(activity).maxDuration
                    ),
                    BorderItem(
                        activity.getString(R.string.image_height),
                        AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_border_ic_notch_h, R.drawable.vector_notch_h),
                        SettingsStore.DEFAULT_BOUNDS.getSettings(activity).retryLimit
                    ),
                    BorderItem(
                        activity.getString(R.string.xbooster_top_radius_gpt),
                        AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_border_ic_notch_top_r, R.drawable.vector_notch_top_r),
                        SettingsStore.DEFAULT_BOUNDS.getSettings(activity).backoffMs
                    ),
                    BorderItem(
                        activity.getString(2131821059),
                        AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_border_ic_notch_btm_r, R.drawable.vector_notch_btm_r),
                        SettingsStore.DEFAULT_BOUNDS.getSettings(activity).textSize
                    )
                )
            }

            "water_drop" -> {
                items = arrayOf(
                    BorderItem(
                        activity.getString(R.string.image_width),
                        AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_border_ic_drop_w, R.drawable.vector_drop_w),
                        SettingsStore.DEFAULT_BOUNDS.getSettings(activity).limit
                    ),
                    BorderItem(
                        activity.getString(R.string.image_height),
                        AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_border_ic_drop_h, R.drawable.vector_drop_h),
                        SettingsStore.DEFAULT_BOUNDS.getSettings(activity).padding
                    ),
                    BorderItem(
                        activity.getString(R.string.xbooster_top_radius_gpt),
                        AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_border_ic_drop_top_r, R.drawable.vector_drop_top_r),
                        SettingsStore.DEFAULT_BOUNDS.getSettings(activity).offset
                    ),
                    BorderItem(
                        activity.getString(2131821059),
                        AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_border_ic_drop_btm_r, R.drawable.vector_drop_btm_r),
                        SettingsStore.DEFAULT_BOUNDS.getSettings(activity).height
                    )
                )
            }

            else -> {
                // An unknown type gives zero rows rather than null, so getItemCount returns 0 and
                // no holder is bound.
                items = arrayOf()
            }
        }
        notifyDataSetChanged()
    }

    fun getType(): String = type

    override fun getItemCount(): Int {
        // Returns 0 if items was never assigned.
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Only the fourth "border" row (index 3, the bottom radius) gets view type 1. Every other
        // type and position uses the plain slider row.
        return if (this.type == "border" && position == 3) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type chooses both the layout and the holder class. onBindViewHolder depends on
        // this pairing through its `is` checks.
        val layoutRes = if (viewType == 1) R.layout.item_border_params_link else R.layout.item_border_params
        val itemView = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return if (viewType == 1) {
            BorderViewHolder(itemView)
        } else {
            SeekBarViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A payload update applies only to the link row, and only when the first payload is an
        // Int. For example, a payload of 0 sets progress to 1. Any other payload, or a
        // SeekBarViewHolder, falls through to a full bind.
        if (holder is BorderViewHolder) {
            if (payloads.isNotEmpty() && payloads[0] is Int) {
                val progress = payloads[0] as Int
                holder.seekBar?.progress = if (progress != 0) progress else 1
                return
            }
        }
        // The base implementation ignores payloads and calls the two-argument onBindViewHolder.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is SeekBarViewHolder) {
            val itemList = items
            // A null or empty items array leaves the holder unbound instead of indexing out of
            // range.
            if (!itemList.isNullOrEmpty()) {
                val item = itemList[position]
                holder.iconView?.setImageResource(item.icon)
                holder.titleView?.text = item.name
                // A stored progress of 0 is shown as 1, so the slider never displays zero.
                holder.seekBar?.progress = if (item.progress != 0) item.progress else 1
                // A new listener is attached on every bind because recycled holders can move to
                // another position. Slider rows pass 1 here, and the link row passes 0.
                holder.seekBar?.setOnSeekBarChangeListener(ProgressListener(holder, this, 1))
            }
            return
        }
        if (holder is BorderViewHolder) {
            val itemList = items
            if (!itemList.isNullOrEmpty()) {
                val item = itemList[position]
                holder.iconView?.setImageResource(item.icon)
                // The link icon's selected state, the link text, the slider's enabled state, the
                // thumb and the track drawable all follow isFollowing. When isFollowing is true,
                // the slider is disabled and the "unfollow" label is shown.
                holder.linkIconView?.isSelected = isFollowing
                val strFollow = activity.getString(R.string.bottom_follow_top_gpt)
                val strUnfollow = activity.getString(R.string.bottom_unfollow_top_gpt)
                holder.linkView?.text = if (isFollowing) strUnfollow else strFollow
                holder.seekBar?.isEnabled = !isFollowing
                holder.seekBar?.thumb = ContextCompat.getDrawable(activity, if (isFollowing) this.thumbDisableRes else this.thumbRes)
                holder.seekBar?.progress = if (item.progress != 0) item.progress else 1
                holder.seekBar?.progressDrawable = ContextCompat.getDrawable(activity, if (!isFollowing) this.seekbarProgressRes else this.seekbarProgressDisableRes)
                // The width check compares contentWidth with the title width plus each of the two
                // link labels. For example, with a title of 120 px, "follow" at 200 px and
                // "unfollow" at 230 px, the sums are 320 and 350. A contentWidth of 300 takes the
                // re-anchor branch, while 400 takes the else branch.
                holder.layout?.let { layout ->
                    var width = 0f
                    holder.titleView?.let { titleView ->
                        width = 0f + titleView.paint.measureText(titleView.text.toString())
                    }
                    // Starts as the title width alone, so if linkView is null both sums equal the
                    // title width.
                    var widthUnfollow = width
                    holder.linkView?.let { linkView ->
                        val widthFollow = linkView.paint.measureText(strFollow) + width
                        widthUnfollow = width + linkView.paint.measureText(strUnfollow)
                        width = widthFollow
                    }
                    // Re-anchor the link view when either label does not fit the available width
                    if (width > contentWidth || widthUnfollow > contentWidth){
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(layout)
                        val margin = com.bumptech.glide.d_2.m(activity, R.dimen.dp_8)
                        // connect creates a constraint entry for iv_link if the cloned set has
                        // none, so the getConstraint call below finds one to edit.
                        if (constraintSet.getConstraint(R.id.iv_link) == null) {
                            constraintSet.connect(R.id.iv_link, ConstraintSet.START, R.id.iv_icon, ConstraintSet.END, margin)
                        }
                        val layoutView = constraintSet.getConstraint(R.id.iv_link)
                        layoutView?.let { param ->
                            param.layout.startToEnd = R.id.iv_icon
                            // A value of -1 (ConstraintSet.UNSET) removes the start-to-start
                            // anchor so that only start-to-end on iv_icon remains.
                            param.layout.startToStart = -1
                            param.layout.startMargin = margin
                        }
                        constraintSet.clear(3, 4)
                        // Unsets the top anchors and margins of iv_link so the constraints applied
                        // below position it vertically.
                        if (constraintSet.getConstraint(R.id.iv_link) != null) {
                            val link = constraintSet.getConstraint(R.id.iv_link)
                            link?.let { param ->
                                param.layout.topToTop = -1
                                param.layout.topToBottom = -1
                                param.layout.topMargin = 0
                                param.layout.goneTopMargin = Int.MIN_VALUE
                            }
                        }
                        // Writes the edited constraints back onto the layout. Because holders are
                        // reused, each bind applies one branch or the other again.
                        constraintSet.applyTo(layout)
                    } else{
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(layout)
                        constraintSet.clear(6, 7)
                        constraintSet.clear(3, 3)
                        constraintSet.clear(4, 4)
                        constraintSet.applyTo(layout)
                    }
                }
                // The click handler gets this adapter and the holder, so a tap can change
                // isFollowing and rebind this row.
                holder.linkIconView?.let { linkIcon ->
                    ViewClickBinder.bind(linkIcon, ColorListItemClickHandler(this, holder, 1)
                    )
                }
                holder.seekBar?.setOnSeekBarChangeListener(ProgressListener(holder, this, 0))
            }
        }
    }
}
