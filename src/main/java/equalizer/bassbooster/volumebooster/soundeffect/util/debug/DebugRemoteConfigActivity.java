/*
 * A screen that loads, shows and resets a debug remote-config JSON object held in
 * DebugConfigStore. It follows the same steps as the app-config screen with a different key set,
 * switch label and listeners. The switch gets a ConfigSwitchListener with index 2. Back, reset and
 * save get DebugConfigClickListener with indexes 0 to 2. It finds et_json once at the start of
 * initListeners and writes the formatted JSON into it directly. jsonObjects and jsonEditText are
 * the state that initListeners and resetConfig share.
 */
package equalizer.bassbooster.volumebooster.soundeffect.util.debug;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import app.dialog2.BaseEdgeToEdgeActivity;

import app.callbacks.DebugConfigClickListener;
import app.callbacks.DebugConfigStore;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import listeners.ConfigSwitchListener;

import org.json.JSONException;
import org.json.JSONObject;

import settings.AppSettingsProvider;

import app.ui.support.AppServiceLocator;

import text.split.Strings;

public class DebugRemoteConfigActivity extends BaseEdgeToEdgeActivity {

    /**
     * Built with 26, where the app-config screen's companion uses 25.
     */
    public static final AppSettingsProvider COMPANION = new AppSettingsProvider(26, 0);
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
        // The initializer makes jsonObjects a non-null empty object before any load or reset.
        jsonObjects = new JSONObject();
    }

    /**
     * This merges seventeen default keys into the given object in place, overwriting same-named
     * keys and keeping the rest. Fifteen values are strings. The two v6_open_ad_load_time keys are
     * longs, so toString prints them unquoted, as 0 and 120000.
     */
    public static void fillDefaultConfig(JSONObject jsonObject) {
        try {

            jsonObject.put("show_rate", "1");
            jsonObject.put("int_bands_anim_count", "3");
            jsonObject.put("is_nsf", "0");
            jsonObject.put("is_slc", "1");
            jsonObject.put("is_gf", "1");
            jsonObject.put("is_gb", "1");
            jsonObject.put("is_mb", "1");
            jsonObject.put("is_oa", "0");
            jsonObject.put("is_va", "0");
            jsonObject.put("lg_alt_max", "15");
            jsonObject.put("is_nl", "1");
            jsonObject.put("l_mr", "50");
            jsonObject.put("v6_open_ad_load_time_max", 0L);
            jsonObject.put("v6_open_ad_load_time_interval", 120000L);
            jsonObject.put("is_show_preinstall_guide_native", "1");
            jsonObject.put("is_show_preinstall_main_native", "1");
            jsonObject.put("is_show_preinstall_open_ad_native", "1");
        } catch (Throwable e) {
            // Anything put throws is passed on unchanged, and the throw marks the end of the
            // method for the compiler.
            throw rethrow(e);
        }
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initListeners() {
        // The field is looked up before the load below, which may call resetConfig. resetConfig
        // writes to jsonEditText only when this lookup has already set it.
        this.jsonEditText = findViewById(R.id.et_json);
        debugSwitch = findViewById(R.id.sc_open_debug_config);
        if (debugSwitch != null) {
            debugSwitch.setText("Debug Remote Config");
        }

        SwitchCompat switchCompat = debugSwitch;
        AppServiceLocator locator = DebugConfigStore.prefStore;
        if (switchCompat != null) {
            locator.getAnalyticsTracker(this);
            // The switch is always set unchecked here, whatever is stored.
            switchCompat.setChecked(false);
        }

        SwitchCompat switchCompat1 = debugSwitch;
        if (switchCompat1 != null) {
            switchCompat1.setOnCheckedChangeListener(new ConfigSwitchListener(this, 2));
        }

        View backView = findViewById(R.id.iv_back);
        if (backView != null) {
            backView.setOnClickListener(new DebugConfigClickListener(this, 0));
        }
        View resetView = findViewById(R.id.btn_reset);
        if (resetView != null) {
            resetView.setOnClickListener(new DebugConfigClickListener(this, 1));
        }
        View saveView = findViewById(R.id.btn_save);
        if (saveView != null) {
            saveView.setOnClickListener(new DebugConfigClickListener(this, 2));
        }

        DebugConfigStore store = locator.getAnalyticsTracker(this);
        // The store is empty when it holds null or "". The defaults are then saved, so a later
        // visit parses them instead.
        if (TextUtils.isEmpty(store.getRemoteConfigJson())) {
            JSONObject jsonObject = this.jsonObjects;
            fillDefaultConfig(jsonObject);
            this.jsonObjects = jsonObject;
            locator.getAnalyticsTracker(this).setRemoteConfigJson(this.jsonObjects.toString());
        } else {
            try {
                // A successful parse replaces jsonObjects entirely with the stored keys.
                this.jsonObjects = new JSONObject(locator.getAnalyticsTracker(this).getRemoteConfigJson());
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed stored text is replaced. The defaults merge into the object still
                // held, which is the empty initial object on this path.
                this.resetConfig();
            }
        }

        // Commas become a comma plus a blank line, so each entry stands apart in the edit field.
        if (this.jsonEditText != null) {
            String text = this.jsonObjects.toString();
            text = Strings.replace(text, ",", ",\n\n");
            this.jsonEditText.setText(text);
        }
    }

    @Override
    public final boolean shouldHideSystemBars() {
        return false;
    }

    /**
     * This merges the defaults into the current object, so extra keys survive the reset. It saves
     * the result and redraws it.
     */
    public final void resetConfig() {
        JSONObject jsonObject = this.jsonObjects;
        fillDefaultConfig(jsonObject);
        this.jsonObjects = jsonObject;
        DebugConfigStore.prefStore.getAnalyticsTracker(this).setRemoteConfigJson(this.jsonObjects.toString());
        // If initListeners has not yet cached the EditText, the store is still updated but the
        // view keeps its old text.
        if (this.jsonEditText != null) {
            String text = this.jsonObjects.toString();
            text = Strings.replace(text, ",", ",\n\n");
            this.jsonEditText.setText(text);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets checked exceptions escape undeclared. The RuntimeException
        // return value is never produced.
        throw (T) thrown;
    }
}
