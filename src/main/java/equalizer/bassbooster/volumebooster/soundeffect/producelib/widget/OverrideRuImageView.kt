/*
 * Image view that, once inflated, replaces its image with a fallback drawable loaded under an
 * English locale when the app language is Russian but the country code from ViewClickBinder is not
 * RU. The fallback resource id is read once from the XML attributes during construction; if it
 * stays 0, or the drawable resolves to null, the image set in XML is kept.
 */
package equalizer.bassbooster.volumebooster.soundeffect.producelib.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.util.LocaleFocusHelper
import app.language.Language
import v4.ViewClickBinder
import equalizer.bassbooster.volumebooster.soundeffect.R
import java.util.Locale

class OverrideRuImageView(
    context: Context,
    attrs: AttributeSet?
) : androidx.appcompat.widget.AppCompatImageView(context, attrs, 0) {
    @JvmField
    var fallbackDrawableResId = 0

    init {
        if (attrs != null) {
            val a =
                context.obtainStyledAttributes(attrs, R.styleable.OverrideRuImageView, 0, 0)
            // Index 1 of the styleable; without the attribute the id stays 0.
            fallbackDrawableResId = a.getResourceId(1, 0)
            a.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        context.resources.configuration.locales[0].language
        ViewClickBinder.getCountryCode(context)
        val appLanguage = LocaleFocusHelper.getAppLanguage(context)
        // Load the drawable in English when the app language is Russian outside Russia
        if (appLanguage == Language.RU && ViewClickBinder.getCountryCode(context) != "RU") {
            if (fallbackDrawableResId != 0) {
                // Copying the configuration and setting English makes the derived context resolve
                // English-qualified resources while the view's own context stays unchanged.
                val configuration = Configuration(context.resources.configuration)
                configuration.setLocale(Locale.ENGLISH)
                val context = context.createConfigurationContext(configuration)
                val drawable = ContextCompat.getDrawable(context, fallbackDrawableResId)
                if (drawable != null) {
                    setImageDrawable(drawable)
                }
            }
        }
    }
}
