/*
 * The loaded ad is stored on the holder and loading is cleared. Then the holder's callback is
 * told, the load is logged, and a paid-event listener is attached to the ad.
 */
package app.ui.callbacks;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.google.android.gms.ads.nativead.NativeAd;

import ads.admob.BaseAd;
import ads.admob.BaseNativeAdHolder;
import ads.admob.MediaNativeAdHolder;
import app.ads.setup.AdsConfigurer;
import app.dispatch.PaidEventListener;

/**
 * Takes the native ad a holder's loader delivered; kind tells the holder: 6 BaseNativeAdHolder, 7
 * MediaNativeAdHolder. The holder keeps the ad for its next show.
 */
public final class AdCallback implements NativeAd.OnNativeAdLoadedListener {
    public final int kind;
    public final Context context;
    public final BaseAd holder;

    public AdCallback(int kind, Context context, BaseAd holder) {
        this.kind = kind;
        this.context = context;
        this.holder = holder;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        BaseAd holder = this.holder;
        // Any kind other than 6 is treated as a MediaNativeAdHolder.
        if (kind == 6) {
            ((BaseNativeAdHolder) holder).nativeAd = nativeAd;
        } else {
            ((MediaNativeAdHolder) holder).nativeAd = nativeAd;
        }
        // loading is cleared before the callback runs, so the holder no longer reads as loading
        // inside it.
        holder.loading = false;
        c_2 callback = holder.callback;
        if (callback != null) {
            callback.x(context);
        }
        AdsConfigurer.logMessage(context, holder.getAdName() + " onNativeAdLoaded");
        // The paid-event listener gets the same holder and context, with kind 9.
        nativeAd.setOnPaidEventListener(new PaidEventListener(holder, context, null, 9));
    }
}
