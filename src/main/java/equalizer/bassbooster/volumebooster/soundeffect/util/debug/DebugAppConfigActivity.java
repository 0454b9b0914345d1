/*
 * A screen that loads, shows and resets a debug app-config JSON object held in DebugConfigStore.
 * initListeners wires back, reset and save to DebugAppConfigClickListener with indexes 0 to 2. It
 * forces the debug switch off, gives the switch a ConfigSwitchListener with index 1 and then fills
 * jsonObjects from the store. If nothing is stored, it writes the defaults first. If the stored
 * text is malformed, it falls back to resetConfig. The jsonObjects field is the state shared by
 * initListeners, resetConfig and refreshJsonText.
 */
package equalizer.bassbooster.volumebooster.soundeffect.util.debug;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import app.dialog2.BaseEdgeToEdgeActivity;

import app.callbacks.DebugAppConfigClickListener;
import app.callbacks.DebugConfigStore;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import listeners.ConfigSwitchListener;

import org.json.JSONException;
import org.json.JSONObject;

import settings.AppSettingsProvider;

import app.ui.support.AppServiceLocator;

import text.split.Strings;

public class DebugAppConfigActivity extends BaseEdgeToEdgeActivity {

    /**
     * Built with 25, where the remote-config screen's companion uses 26.
     */
    public static final AppSettingsProvider COMPANION = new AppSettingsProvider(25, 0);
    public JSONObject jsonObjects;
    public SwitchCompat debugSwitch;
    public EditText jsonEditText;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_debug_config;
    }

    @Override
    public final Integer getTopViewId() {
        return null;
    }

    {
        // The instance initializer makes jsonObjects a non-null empty object before initListeners
        // or resetConfig can touch it.
        jsonObjects = new JSONObject();
    }

    /**
     * This puts five string keys into the given object in place. It overwrites those keys and
     * leaves every other key as it was. Anything put throws is passed on unchanged through
     * rethrow.
     */
    public static void fillDefaultConfig(JSONObject jsonObject) {
        try {

            jsonObject.put("flutter_adjust_ad", "0");
            jsonObject.put("main_banner", "1");
            jsonObject.put("main_native_banner", "0");
            jsonObject.put("skin_bubble", "1");
            jsonObject.put("is_preinstall", "1");
        } catch (Throwable e) {
            // The throw keyword lets the compiler treat this line as the end of the method,
            // although rethrow itself throws.
            throw rethrow(e);
        }
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initListeners() {
        View backView = findViewById(R.id.iv_back);
        if (backView != null) {
            backView.setOnClickListener(new DebugAppConfigClickListener(this, 0));
        }
        View resetView = findViewById(R.id.btn_reset);
        if (resetView != null) {
            resetView.setOnClickListener(new DebugAppConfigClickListener(this, 1));
        }
        View saveView = findViewById(R.id.btn_save);
        if (saveView != null) {
            saveView.setOnClickListener(new DebugAppConfigClickListener(this, 2));
        }

        debugSwitch = findViewById(R.id.sc_open_debug_config);
        if (debugSwitch != null) {
            debugSwitch.setText("Debug App Config");
        }

        SwitchCompat switchCompat = debugSwitch;
        AppServiceLocator locator = DebugConfigStore.prefStore;
        if (switchCompat != null) {
            // The switch starts unchecked every time the screen sets up, whatever the store holds.
            locator.getAnalyticsTracker(this);
            switchCompat.setChecked(false);
        }

        SwitchCompat switchCompat1 = debugSwitch;
        if (switchCompat1 != null) {
            switchCompat1.setOnCheckedChangeListener(new ConfigSwitchListener(this, 1));
        }

        DebugConfigStore store = locator.getAnalyticsTracker(this);
        // TextUtils.isEmpty is true for both null and "". On a first run with nothing stored, the
        // defaults are written back, so the next visit takes the parse branch.
        if (TextUtils.isEmpty(store.getAppConfigJson())) {
            JSONObject jsonObject = this.jsonObjects;
            fillDefaultConfig(jsonObject);
            this.jsonObjects = jsonObject;
            locator.getAnalyticsTracker(this).setAppConfigJson(this.jsonObjects.toString());
        } else {
            try {
                // A successful parse replaces jsonObjects outright, so the stored text alone
                // decides the keys shown.
                this.jsonObjects = new JSONObject(locator.getAnalyticsTracker(this).getAppConfigJson());
            } catch (JSONException e) {
                e.printStackTrace();
                // The failed constructor never assigned jsonObjects, so resetConfig merges the
                // defaults into the object from before the attempt. It then overwrites the
                // malformed stored text.
                this.resetConfig();
            }
        }

        this.refreshJsonText();
    }

    @Override
    public final boolean shouldHideSystemBars() {
        return false;
    }

    /**
     * The defaults are merged into the current object, not a fresh one. For example,
     * {"main_banner":"0","x":"y"} becomes main_banner "1" with x kept. The result then replaces
     * the stored JSON and is redrawn.
     */
    public final void resetConfig() {
        JSONObject jsonObject = this.jsonObjects;
        fillDefaultConfig(jsonObject);
        this.jsonObjects = jsonObject;
        DebugConfigStore.prefStore.getAnalyticsTracker(this).setAppConfigJson(this.jsonObjects.toString());
        this.refreshJsonText();
    }

    public final void refreshJsonText() {
        // The EditText is looked up again on every call and cached in jsonEditText.
        EditText editText = findViewById(R.id.et_json);
        this.jsonEditText = editText;
        if (editText != null) {
            String text = this.jsonObjects.toString();
            // The single-line JSON text goes through Strings.replace from "," to ",\n\n" before
            // display, so the field shows entries spaced apart. The shown text is therefore not
            // the exact toString output.
            text = Strings.replace(text, ",", ",\n\n");
            editText.setText(text);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter T goes unchecked, so checked exceptions pass without a
        // throws clause. The RuntimeException return type is never produced; it only lets callers
        // write throw rethrow(e).
        throw (T) thrown;
    }
}
