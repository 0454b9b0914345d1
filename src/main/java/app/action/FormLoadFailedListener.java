/*
 * Resets consent state when a consent form fails to load. onFormLoadFailed logs the failure and
 * stores adConsent = false in the activity's ads preferences. It then recomputes
 * ConsentHolder.consentGranted from d_2.y on the same activity. Finally it clears the connection,
 * binder and callback of the ServiceConnectionHolder singleton, along with its static
 * pendingCallback. The mode given at construction decides which activity type the stored
 * BaseActivity is cast to.
 */
package app.action;

import app.config.PlayerPreferences;
import app.support.AppUtils;
import app.ui.support.AppServiceLocator;
import audio.FormLoadFailedCallback;
import app.handler.BaseActivity;
import com.bumptech.glide.d_2;
import consent.ServiceConnectionHolder;
import app.consent.ConsentHolder;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.SplashActivity;

public final class FormLoadFailedListener implements FormLoadFailedCallback {
    public final BaseActivity activity;
    public final int mode;

    public FormLoadFailedListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFormLoadFailed(String errorMessage) {
        int mode = this.mode;
        BaseActivity activity = this.activity;
        // Mode 0 expects a MainActivity and logs the error message. Any other mode expects a
        // SplashActivity and logs without the message. A mismatched activity fails the cast with a
        // ClassCastException.
        switch (mode) {
            case 0:
                AppUtils.logError("onFormLoadFailed: " + errorMessage);
                AppServiceLocator locator = PlayerPreferences.preferenceManager;
                MainActivity mainActivity = (MainActivity) activity;
                locator.getAdsPrefs(mainActivity).adConsent = Boolean.valueOf(false);
                ConsentHolder.consentGranted = d_2.y(mainActivity);
                ServiceConnectionHolder holder = ServiceConnectionHolder.getInstance();
                holder.connection = null;
                holder.binder = null;
                holder.callback = null;
                ServiceConnectionHolder.pendingCallback = null;
                return;
            default:
                AppUtils.logError("onFormLoadFailed");
                AppServiceLocator locator2 = PlayerPreferences.preferenceManager;
                SplashActivity splashActivity = (SplashActivity) activity;
                locator2.getAdsPrefs(splashActivity).adConsent = Boolean.valueOf(false);
                ConsentHolder.consentGranted = d_2.y(splashActivity);
                ServiceConnectionHolder holder2 = ServiceConnectionHolder.getInstance();
                holder2.connection = null;
                holder2.binder = null;
                holder2.callback = null;
                ServiceConnectionHolder.pendingCallback = null;
                return;
        }
    }
}
