/*
 * Runnable posted by SplashPrivacyCallback with step 1 or 2 once the close delay has passed; run
 * ignores the step and opens the main page on the held activity.
 */
package app.guide;

import equalizer.bassbooster.volumebooster.soundeffect.splash.guide.SplashPrivacyActivity;

// Every step variant moves the splash on to the next screen
public final class SplashPrivacyRunnable implements Runnable {
    public final int step;
    public final SplashPrivacyActivity privacyActivity;

    public SplashPrivacyRunnable(SplashPrivacyActivity activity, int stepIndex) {
        this.step = stepIndex;
        this.privacyActivity = activity;
    }

    @Override
    public void run() {
        // Steps 0, 1 and all other values reach the same call, so the index serves only as a tag.
        switch (step) {
            case 0:
                privacyActivity.openMainPage();
                break;
            case 1:
                privacyActivity.openMainPage();
                break;
            default:
                privacyActivity.openMainPage();
                break;
        }
    }
}
