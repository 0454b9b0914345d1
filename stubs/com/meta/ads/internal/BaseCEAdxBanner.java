// Stand-in for the Meta custom-event mediation adapters (not served here): base of the Ad Manager banner adapter.
package com.meta.ads.internal;

import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

public abstract class BaseCEAdxBanner extends BaseCEAdapter {
    public MediationBannerAdCallback bannerAdCallback;
}
