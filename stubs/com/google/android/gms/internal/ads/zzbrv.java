// Stand-in for Google Mobile Ads (not served here): the loaded native ad, a plain test ad with fixed assets.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.internal.TestAds;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Collections;
import java.util.List;

public final class zzbrv extends NativeAd {
    private final AdListener adListener;
    private final Image icon;
    private final MediaContent mediaContent;
    private boolean impressionRecorded;
    private boolean destroyed;

    /**
     * Every asset is fixed in this stub (a solid-color icon that is also the only image, a 16:9
     * media ratio, constant texts), while the real ad carries what the server returned.
     */
    public zzbrv(Context context, AdListener adListener) {
        this.adListener = adListener;
        Drawable drawable = new ColorDrawable(Color.rgb(0x42, 0x85, 0xF4));
        this.icon = new Image() {
            @Override
            public Drawable getDrawable() {
                return drawable;
            }

            @Override
            public Uri getUri() {
                return null;
            }

            @Override
            public double getScale() {
                return 1.0d;
            }
        };
        this.mediaContent = () -> 16f / 9f;
    }

    @Override
    public String getHeadline() {
        return "Test ad";
    }

    @Override
    public String getBody() {
        return "This is a test ad.";
    }

    @Override
    public String getCallToAction() {
        return "Open";
    }

    @Override
    public Image getIcon() {
        return icon;
    }

    @Override
    public MediaContent getMediaContent() {
        return mediaContent;
    }

    @Override
    public Double getStarRating() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public String getAdvertiser() {
        return "Test advertiser";
    }

    public String getPrice() {
        return null;
    }

    public List<Image> getImages() {
        return Collections.singletonList(icon);
    }

    public Bundle getExtras() {
        return new Bundle();
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    protected void recordImpression() {
        if (impressionRecorded || destroyed) {
            return;
        }
        impressionRecorded = true;
        TestAds.post(() -> {
            if (adListener != null && !destroyed) {
                adListener.onAdImpression();
            }
        });
    }
}
