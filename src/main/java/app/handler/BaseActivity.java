package app.handler;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.collections.Checks;
import app.util3.AppUtils;

/**
 * Base of the app's screens. onCreate sets the layout, pads the root view below the status bar,
 * then runs the data step, the view step and the check step. The screens name these steps
 * differently; each overrides one name per step, and every name of a step is called in turn.
 * A screen with no layout (getLayoutId 0) sets up its content itself and gets the data step only.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public int getLayoutId() {
        return layoutRes();
    }

    public int layoutRes() {
        return 0;
    }

    public Integer getRootViewId() {
        return getToolbarId();
    }

    public Integer getToolbarId() {
        return toolbarId();
    }

    public Integer toolbarId() {
        return null;
    }

    public boolean isLightTheme() {
        return hasRippleTheme();
    }

    public boolean hasRippleTheme() {
        return isThemeEnabled();
    }

    public boolean isThemeEnabled() {
        return false;
    }

    /**
     * True when the launcher only brought the running task to the front; the screen then finishes
     * before any step runs.
     */
    public boolean isBroughtToFront() {
        return false;
    }

    public void initData() {
    }

    public void initPostCreate() {
    }

    public void onInit() {
    }

    public void onLayoutInflated() {
    }

    public void bindViews() {
    }

    public void startSplashSequence() {
    }

    public void initViews() {
    }

    public void setupViews() {
    }

    public void initAppCheck() {
    }

    public void onSplashFinishedAction() {
    }

    public final void updateSystemBars(int rootViewId, boolean isLightStatusBar) {
        Checks.applyStatusBarStyle(getWindow(), isLightStatusBar);
        View rootView = findViewById(rootViewId);
        if (rootView != null) {
            rootView.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isBroughtToFront()) {
            finish();
            return;
        }
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            Integer rootViewId = getRootViewId();
            if (rootViewId != null) {
                updateSystemBars(rootViewId, isLightTheme());
            }
        }
        initData();
        initPostCreate();
        onInit();
        onLayoutInflated();
        if (layoutId == 0) {
            return;
        }
        bindViews();
        startSplashSequence();
        initViews();
        setupViews();
        initAppCheck();
        onSplashFinishedAction();
    }

    /**
     * The screens look their views up as present (the Kotlin screens use them without null checks).
     */
    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }
}
