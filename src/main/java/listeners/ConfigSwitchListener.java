package listeners;

import android.app.Activity;
import android.widget.CompoundButton;

import app.config.RemoteConfig;
import app.support.AppUtils;

/**
 * The "open debug config" switch of the debug config editors. kind 1 belongs to the app config
 * editor, which is read where it is used, so the switch is only logged; kind 2 belongs to the
 * remote config editor, whose stored JSON is loaded into the remote config when switched on.
 */
public final class ConfigSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity activity;
    public final int kind;

    public ConfigSwitchListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppUtils.logError("debug config " + kind + " open: " + isChecked);
        if (kind == 2 && isChecked) {
            RemoteConfig.limitPolicy.getInstance().reload(activity);
        }
    }
}
