// Stand-in for the Adjust SDK 5 (not served here): answers a read of the attribution.
package com.adjust.sdk;

public interface OnAttributionReadListener {
    void onAttributionRead(AdjustAttribution attribution);
}
