/*
 * Handles the buttons of the debug remote config screen and picks its action by the mode fixed at
 * construction. Mode 0 closes the screen. Mode 1 resets the config. Any other mode saves the JSON
 * typed into the screen's editor through the DebugConfigStore obtained from its locator. After a
 * reset or a save, the remote config is reloaded unless the screen's debug switch exists and is
 * off.
 */
package app.callbacks;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.collections.Checks;

import app.config.RemoteConfig;

import settings.AppSettingsProvider;

import app.ui.support.AppServiceLocator;

import equalizer.bassbooster.volumebooster.soundeffect.util.debug.DebugRemoteConfigActivity;

public final class DebugConfigClickListener implements View.OnClickListener {

    public DebugConfigClickListener(DebugRemoteConfigActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final int mode;
    public final DebugRemoteConfigActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AppSettingsProvider companion = DebugRemoteConfigActivity.COMPANION;
                Checks.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            case 1:
                AppSettingsProvider companion2 = DebugRemoteConfigActivity.COMPANION;
                Checks.checkNotNullParameter(activity, "this$0");
                activity.resetConfig();
                CompoundButton debugSwitch = activity.debugSwitch;
                // A missing switch counts as on, so the reload still runs; only an unchecked
                // switch skips it.
                if (debugSwitch == null || debugSwitch.isChecked()) {
                    RemoteConfig.limitPolicy.getInstance().reload(activity);
                    return;
                }
                return;
            default:
                AppSettingsProvider companion3 = DebugRemoteConfigActivity.COMPANION;
                Checks.checkNotNullParameter(activity, "this$0");
                AppServiceLocator locator = DebugConfigStore.prefStore;
                DebugConfigStore configStore = locator.getAnalyticsTracker(activity);
                EditText jsonEditText = activity.jsonEditText;
                // Saving happens before the switch check, so the editor text is kept even when the
                // switch is off and no reload follows.
                configStore.setRemoteConfigJson(String.valueOf(jsonEditText != null ? jsonEditText.getText() : null));
                CompoundButton debugSwitch2 = activity.debugSwitch;
                if (debugSwitch2 == null || debugSwitch2.isChecked()) {
                    RemoteConfig.limitPolicy.getInstance().reload(activity);
                    return;
                }
        }
    }
}
