package colors

import android.content.Context
import app.util3.AppUtils

/**
 * A colour the theme gives through a colour-resource attribute, else the default resource.
 */
object ThemeColors {
    @JvmStatic
    fun resolveColor(context: Context, attr: Int, defaultRes: Int): Int {
        val res = AppUtils.resolveResourceIdAttr(context, attr, defaultRes)
        return ColorResolver.getColor(context, if (res != 0) res else defaultRes)
    }
}
