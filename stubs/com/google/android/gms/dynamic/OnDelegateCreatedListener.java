// Stand-in for Google Play services (not served here): told when a dynamically loaded delegate exists.
package com.google.android.gms.dynamic;

public interface OnDelegateCreatedListener {
}
