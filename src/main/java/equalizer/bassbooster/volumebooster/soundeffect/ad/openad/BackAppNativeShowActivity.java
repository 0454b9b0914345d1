/*
 * Shows an already loaded open ad inside this screen's native layout, or closes the screen at once
 * when no ad is ready. initViews registers callbacks on whichever provider the manager has
 * enabled, either full native or the ad unit. It then has the manager render into ad_layout_native
 * and wires the continue view. onDestroy releases the ad through the same provider choice, so the
 * two checks of isNativeAdEnabled must agree.
 */
package equalizer.bassbooster.volumebooster.soundeffect.ad.openad;

import android.view.View;
import android.widget.LinearLayout;

import app.ad.openad.AdCallbackDispatcher;
import app.ad.openad.OpenAdFullNativeProvider;
import app.ad.openad.OpenAdManager;
import app.ad.openad.OpenAdUnitProvider;
import app.anim.ContinueClickListener;
import app.dialog2.BaseEdgeToEdgeActivity;
import app.util.LocaleFocusHelper;

import equalizer.bassbooster.volumebooster.soundeffect.R;

public final class BackAppNativeShowActivity extends BaseEdgeToEdgeActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public Integer getTopViewId() {
        return R.id.cl_content;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_back_app_native_show;
    }

    @Override
    public void initViews() {
        if (OpenAdManager.Companion.getAdManager(this).isAdReady()) {
            // Callbacks are installed before showAd so the chosen provider already holds them when
            // the ad is rendered.
            OpenAdManager.Companion.getAdManager(this).callback = new AdCallbackDispatcher(this, 0);
            if (OpenAdManager.Companion.getAdManager(this).isNativeAdEnabled()) {
                OpenAdFullNativeProvider.fullNativeInstance.callback = OpenAdManager.Companion.getAdManager(this).adCallback;
            } else {
                OpenAdUnitProvider.instance.callback = OpenAdManager.Companion.getAdManager(this).adCallback;
            }


            LinearLayout layout = findViewById(R.id.ad_layout_native);
            if (layout != null) {
                OpenAdManager.Companion.getAdManager(this).showAd(this, layout);

                // The continue view is looked up inside the ad layout only after showAd has run on
                // that layout.
                View viewContinue = layout.findViewById(R.id.view_continue);
                if (viewContinue != null) {
                    View.OnClickListener clickListener = new ContinueClickListener(this, 6);
                    // The continue button's background is swapped for a mirrored shape in
                    // right-to-left locales.
                    viewContinue.setBackgroundResource(LocaleFocusHelper.isRtl(this) ? R.drawable.shape_bg_full_native_open_ad_next_bg_rtl : R.drawable.shape_bg_full_native_open_ad_next_bg);
                    viewContinue.setOnClickListener(clickListener);
                }
            }
        } else {
            // With no ready ad there is nothing to show, so the screen closes without rendering
            // anything.
            finish();
        }
    }

    @Override
    public void initListeners() {

    }

    /**
     * The override skips super, so Back does nothing and the continue view is the way out.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This mirrors the provider choice made in initViews, so the provider that showed the ad
        // is the one destroyed.
        if (OpenAdManager.Companion.getAdManager(this).isNativeAdEnabled()) {
            OpenAdFullNativeProvider.fullNativeInstance.destroyAd(this);
        } else {
            OpenAdUnitProvider.instance.destroy(this);
        }
    }
}
