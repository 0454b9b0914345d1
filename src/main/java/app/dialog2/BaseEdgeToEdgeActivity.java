/*
 * Runs a fixed setup order for subclass screens: onCreate may finish early; otherwise it sets the
 * layout, pads the optional top view by the status bar height, hides the navigation bar, then
 * calls initViews and initListeners. Bar hiding is repeated on each focus change and skipped for
 * TermsOfUseActivity. The resumed flag follows onResume and onPause.
 */
package app.dialog2;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import app.collections.Checks;

import app.handler.BaseActivity;

import app.util.LocaleFocusHelper;

import app.util3.AppUtils;

import equalizer.bassbooster.volumebooster.soundeffect.producelib.TermsOfUseActivity;


public abstract class BaseEdgeToEdgeActivity extends BaseActivity {

    /**
     * Set true before super.onResume and false before super.onPause, so it already shows the new
     * state while those run.
     */
    public boolean resumed = false;

    public abstract int getLayoutResId();

    public abstract Integer getTopViewId();

    public abstract void initViews();

    public void initListeners() {
    }

    public boolean isLightStatusBars() {
        return false;
    }

    public boolean shouldHideSystemBars() {
        // Bars are hidden for every subclass except TermsOfUseActivity and its own subclasses.
        return !(this instanceof TermsOfUseActivity);
    }

    public final void applyTopInset(int topViewId, boolean isLightStatusBar) {
        Checks.applyStatusBarStyle(getWindow(), isLightStatusBar);
        View topView = findViewById(topViewId);
        if (topView != null) {
            // setPadding replaces all four values, so any left, right or bottom padding from the
            // layout is cleared.
            topView.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        }
    }

    public boolean shouldFinishOnCreate() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldFinishOnCreate()) {
            // Returning right after finish skips setContentView and both init hooks.
            finish();
            return;
        }
        setContentView(getLayoutResId());
        Integer topViewId = getTopViewId();
        if (topViewId != null) {
            applyTopInset(topViewId, isLightStatusBars());
        }
        hideSystemBars();
        initViews();
        initListeners();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleFocusHelper.applyAppLanguage(newBase));
        // applyAppLanguage runs twice: first on the incoming context, whose result becomes the
        // base, then on this activity.
        LocaleFocusHelper.applyAppLanguage(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        resumed = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied whether focus was gained or lost.
        hideSystemBars();
    }

    public final void hideSystemBars() {
        if (!shouldHideSystemBars()) {
            return;
        }
        // API 30 and up use WindowInsetsController; older versions OR legacy visibility flags into
        // the decor view's current ones.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.navigationBars());
            }
            WindowInsetsController controller30 = getWindow().getInsetsController();
            if (controller30 != null) {
                // Hidden bars can be brought back briefly by a swipe from the screen edge.
                controller30.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
            return;
        }
        View decorView = getWindow().getDecorView();
        // Hide navigation, lay out behind it and keep it hidden as immersive sticky.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 4610);
    }
}
