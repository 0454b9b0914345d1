// Stand-in for the InMobi SDK (not served here): told of unified ids.
package com.inmobi.unifiedId;

public interface InMobiUnifiedIdInterface {
}
