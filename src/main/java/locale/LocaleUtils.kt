package locale

import android.content.Context
import app.util.LocaleFocusHelper

object LocaleUtils {
    /** The app language's locale as a language tag, such as "pt-BR". */
    @JvmStatic
    fun localeTag(context: Context): String? = LocaleFocusHelper.getAppLocale(context).toLanguageTag()
}
