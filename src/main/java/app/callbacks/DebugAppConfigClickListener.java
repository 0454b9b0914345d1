/*
 * Handles the three buttons of the app-config debug screen, with the action fixed at construction
 * choosing the behavior: 0 closes the activity, 1 calls its resetConfig, and any other value
 * writes the editor's text to DebugConfigStore.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import app.collections.Checks;
import settings.AppSettingsProvider;

import equalizer.bassbooster.volumebooster.soundeffect.util.debug.DebugAppConfigActivity;

public final class DebugAppConfigClickListener implements View.OnClickListener {

    public final int action;
    public final DebugAppConfigActivity activity;

    public DebugAppConfigClickListener(DebugAppConfigActivity act, int action) {
        this.action = action;
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                AppSettingsProvider companion = DebugAppConfigActivity.COMPANION;
                Checks.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            case 1: {
                AppSettingsProvider companion = DebugAppConfigActivity.COMPANION;
                Checks.checkNotNullParameter(activity, "this$0");
                activity.resetConfig();
                return;
            }
            default: {
                AppSettingsProvider companion = DebugAppConfigActivity.COMPANION;
                Checks.checkNotNullParameter(activity, "this$0");
                // The store is looked up from the activity through getAnalyticsTracker on every
                // click instead of being held by the listener.
                DebugConfigStore store = DebugConfigStore.prefStore.getAnalyticsTracker(activity);
                EditText jsonEditText = activity.jsonEditText;
                // When the editor field is null, String.valueOf receives a null Editable and
                // returns the four-letter text null, so that text is what gets stored, not an
                // empty string.
                store.setAppConfigJson(String.valueOf(jsonEditText != null ? jsonEditText.getText() : null));
                return;
            }
        }
    }
}
