package equalizer.bassbooster.volumebooster.soundeffect.setting.faq

import android.graphics.Color
import colors.ThemeColors
import equalizer.bassbooster.volumebooster.soundeffect.R

/**
 * Builds what the FAQ screen needs on first use: kind 1 the answers' style, kind 2 the check of
 * each fix-it action by its tag.
 */
class FaqLazyInit(
    @JvmField val activity: FaqActivity,
    @JvmField val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> FaqStyle(
            Color.WHITE,
            ThemeColors.resolveColor(activity, R.attr.dialog_tv_des_highlight_color, R.color.color_highlight),
            Color.GRAY,
        )
        else -> FaqActions.checked.associateWith { action -> { FaqActions.isDone(activity, action) } }
    }
}
