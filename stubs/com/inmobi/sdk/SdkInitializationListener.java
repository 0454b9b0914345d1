// Stand-in for the InMobi SDK (not served here): told when the SDK has initialised.
package com.inmobi.sdk;

public interface SdkInitializationListener {
}
