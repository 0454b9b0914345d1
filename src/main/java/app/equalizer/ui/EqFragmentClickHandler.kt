/*
 * Handles three kinds of clicks on the equalizer screen, chosen by the operation code given at
 * construction. Code 0 opens the edit screen, code 1 offers to save the current custom bands as a
 * preset, and any other code toggles the equalizer on or off. The first two do nothing while the
 * equalizer is disabled, so only the toggle can turn it back on.
 */
package app.equalizer.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import equalizer.bassbooster.volumebooster.soundeffect.main.equalizer.EqEditActivity
import app.config.PlayerPreferences
import app.ui.support.AppServiceLocator
import app.support.AppUtils
import kotlin.jvm.internal.Lambda
import tracking.EventTracker

internal class EqFragmentClickHandler(
    private val fragment: EqualizerFragment,
    activity: FragmentActivity,
    private val operation: Int
) : Lambda<Unit>(1), (View) -> Unit {

    private val context: Context = activity

    override fun invoke(view: View) {

        when (operation) {

            0 -> {
                if (!EqDataManager.isEqEnabled(context)) {
                    return
                }
                fragment.activity?.let {
                    AppUtils.application?.let { app ->
                        if (TextUtils.isEmpty("action")) {
                            AppUtils.logAnalyticsEvent(app, "EQ_Click", null, true)
                        } else {
                            EventTracker.logEvent("action", "List_Click", app, "EQ_Click", true)
                        }
                    }
                    // Started for a result on the fragment, so the fragment receives the outcome
                    // when the edit screen closes.
                    fragment.startActivityForResult(
                        Intent(
                            it,
                            EqEditActivity::class.java
                        ), 0, null
                    )
                }
            }

            1 -> {
                if (!EqDataManager.isEqEnabled(context)) {
                    return
                }
                // Saving is offered only while custom bands are active; with a built-in preset
                // selected, the click does nothing.
                if (fragment.eqDataMg.isCustomEnabled()) {
                    AppUtils.application?.let { app ->
                        if (TextUtils.isEmpty("action")) {
                            AppUtils.logAnalyticsEvent(app, "EQ_Click", null, true)
                        } else {
                            EventTracker.logEvent("action", "Save_Click", app, "EQ_Click", true)
                        }
                    }
                    fragment.activity?.let {
                        // An empty name and false open the dialog for a new preset, while the
                        // rename path in EqItemClickHandler passes the existing name and true.
                        val dialogFragment = AppServiceLocator.buildRenameDialog(
                            it,
                            fragment.eqDataMg.getModelList(),
                            "",
                            false,
                            SavePresetListener(fragment)
                        )
                        fragment.dialogFragment = dialogFragment
                        val supportFragmentManager = it.supportFragmentManager
                        dialogFragment.showDialog(supportFragmentManager)
                    }
                }
            }

            else -> {
                // The cast throws for any other view type. The selection is flipped first so that
                // bindToggleImage and the stored enabled flag both see the new state.
                view as AppCompatImageView
                view.setSelected(!view.isSelected())
                fragment.bindToggleImage(view, context)

                PlayerPreferences.preferenceManager.getAdsPrefs(context)
                    .setEnabled(view.isSelected)
                // The theme is reapplied and the main view refreshed after the flag is stored, so
                // both reflect the new on or off state.
                fragment.applyTheme(context)
                com.bumptech.glide.c_2.E(context)
                fragment.refreshMain()
            }
        }

    }

}
