// Stand-in for Google Mobile Ads (not served here): a banner that is a plain view showing a "Test ad" text.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.internal.TestAds;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener paidEventListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Can be set again here, where Google Mobile Ads throws IllegalStateException on a second set;
     * the same holds for the size.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidEventListener = listener;
    }

    /* Loads the test banner: it shows, then reports loaded and its impression. */
    public void loadAd(AdRequest request) {
        // Loads with no unit id or size set, where Google Mobile Ads throws IllegalStateException.
        TestAds.log("banner load " + adUnitId);
        TestAds.post(() -> {
            if (destroyed) {
                return;
            }
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText("Test ad");
            text.setTextColor(Color.BLACK);
            text.setBackgroundColor(Color.LTGRAY);
            text.setGravity(Gravity.CENTER);
            int height = adSize != null && adSize.b > 0 ? adSize.a(getContext()) : LayoutParams.WRAP_CONTENT;
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            if (adListener != null) {
                adListener.onAdImpression();
            }
        });
    }

    /* Destroys the banner. */
    public void a() {
        destroyed = true;
        adListener = null;
        paidEventListener = null;
        removeAllViews();
    }
}
