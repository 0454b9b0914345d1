package display

import android.content.Context
import app.util3.AppUtils

/** Whether the screen is a tall one; see [AppUtils.isTallScreen]. */
fun Context.isTallScreen(): Boolean = AppUtils.isTallScreen(this)

/** The resource id a theme attribute points at; [defaultValue] when resolving fails. */
fun Context.resolveAttr(attr: Int, defaultValue: Int): Int = AppUtils.resolveResourceIdAttr(this, attr, defaultValue)
