// Stand-in for the Meta custom-event mediation adapters (not served here): the adapters' common base.
package com.meta.ads.internal;

public abstract class BaseCEAdapter {
    /* The name every log line and error of the adapter carries. */
    public String getTag() {
        return getClass().getSimpleName();
    }
}
