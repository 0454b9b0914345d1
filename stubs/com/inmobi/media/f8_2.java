// Stand-in for InMobi SDK internals (not served here): an internal object type; nothing creates one here.
package com.inmobi.media;

public class f8_2 {
}
