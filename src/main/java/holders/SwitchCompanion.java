package holders;

import ads.GuideFullAd;

/**
 * Companion of the guide interstitial (kind 29): hands out its single instance, created on first
 * use.
 */
public final class SwitchCompanion {
    public final int kind;

    public SwitchCompanion(int kind, int unused) {
        this.kind = kind;
    }

    public GuideFullAd guideFullAd() {
        GuideFullAd ad = GuideFullAd.instance;
        if (ad == null) {
            synchronized (this) {
                ad = GuideFullAd.instance;
                if (ad == null) {
                    ad = new GuideFullAd();
                    GuideFullAd.instance = ad;
                }
            }
        }
        return ad;
    }
}
