/*
 * A debug menu screen that inflates activity_debug, supplies no top view and keeps the system bars
 * shown. initListeners attaches one DebugClickListener to each of five views, telling them apart
 * by an index from 0 to 4. onCreate sets the default theme before the base class runs its own
 * creation steps.
 */
package equalizer.bassbooster.volumebooster.soundeffect.util.debug;

import android.os.Bundle;
import android.view.View;

import app.dialog2.BaseEdgeToEdgeActivity;

import app.callbacks.DebugClickListener;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import app.theme.ThemeUtils;

public class DebugActivity extends BaseEdgeToEdgeActivity {
    public static final int DEFAULT_CODE = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_debug;
    }

    @Override
    public final Integer getTopViewId() {
        return null;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initListeners() {
        View backView = findViewById(R.id.iv_back);
        if (backView != null) {
            // Every tappable view shares the DebugClickListener type, and the second argument is
            // what tells the clicks apart: 0 for back, 1 for the ob test, 2 for the debug dialog,
            // 3 for app config, 4 for remote config. The null checks skip any view the layout
            // lacks.
            backView.setOnClickListener(new DebugClickListener(this, 0));
        }
        View obTestView = findViewById(R.id.tv_ob_test);
        if (obTestView != null) {
            obTestView.setOnClickListener(new DebugClickListener(this, 1));
        }
        View debugDialogView = findViewById(R.id.tv_debug_dialog);
        if (debugDialogView != null) {
            debugDialogView.setOnClickListener(new DebugClickListener(this, 2));
        }
        View appConfigView = findViewById(R.id.tv_app_config);
        if (appConfigView != null) {
            appConfigView.setOnClickListener(new DebugClickListener(this, 3));
        }
        View remoteConfigView = findViewById(R.id.tv_remote_config);
        if (remoteConfigView != null) {
            remoteConfigView.setOnClickListener(new DebugClickListener(this, 4));
        }
    }

    @Override
    public final boolean shouldHideSystemBars() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This call must come before super.onCreate so the theme is already in place when the base
        // class does its creation work.
        ThemeUtils.applyDefaultTheme(this);
        super.onCreate(savedInstanceState);
    }
}
