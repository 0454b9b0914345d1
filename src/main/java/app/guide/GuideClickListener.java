/*
 * Click handler for the pre-install guide's ad overlay, restoring swipe paging, hiding the overlay
 * view and cycling the guide native ad for the same activity.
 */
package app.guide;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import ads.PreInstallGuideNativeAd;

import equalizer.bassbooster.volumebooster.soundeffect.splash.guide.PreInstallGuideActivity;

// Unlocks paging, hides the mask and hands the activity to the native ad
public final class GuideClickListener implements View.OnClickListener {
    public final PreInstallGuideActivity guideActivity;

    public GuideClickListener(PreInstallGuideActivity activity) {
        this.guideActivity = activity;
    }

    @Override
    public void onClick(View view) {
        ViewPager2 viewPager = guideActivity.viewPager;
        // The pager and overlay may each be null; a null value skips only its own step.
        if (viewPager != null) {
            viewPager.setUserInputEnabled(true);
        }
        View maskView = guideActivity.getAdLayout();
        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }
        // destroyAd is called before loadAd on the same singleton, so the next request starts
        // after the old ad is dropped.
        PreInstallGuideNativeAd.getAd().destroyAd(guideActivity); PreInstallGuideNativeAd.getAd().loadAd(guideActivity);
    }
}
