// Stand-in for Google Mobile Ads (not served here): an ad request; it carries nothing, a test ad answers it.
package com.google.android.gms.ads;

public final class AdRequest {
    /* The request as the loaders take it. */
    public final AdRequest a;

    public AdRequest(Builder builder) {
        this.a = this;
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
