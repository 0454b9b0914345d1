// Stand-in for the InMobi SDK (not served here): user data for unified ids.
package com.inmobi.unifiedId;

public class InMobiUserDataModel {
}
