/*
 * Runnable that holds a guide activity and a step index, and on run sends the activity to the main
 * screen.
 */
package app.guide;

import equalizer.bassbooster.volumebooster.soundeffect.splash.guide.PreInstallGuideActivity;

// Every step variant finishes the guide
public final class GuideStepRunnable implements Runnable {
    public final int step;
    public final PreInstallGuideActivity guideActivity;

    public GuideStepRunnable(PreInstallGuideActivity activity, int stepIndex) {
        this.step = stepIndex;
        this.guideActivity = activity;
    }

    @Override
    public void run() {
        // Steps 0, 1 and any other value take the identical call, so the index changes nothing at
        // run time.
        switch (step) {
            case 0:
                guideActivity.navigateToMain();
                break;
            case 1:
                guideActivity.navigateToMain();
                break;
            default:
                guideActivity.navigateToMain();
                break;
        }
    }
}
