/*
 * Immutable holder for one parsed item: a long timestamp, a UnitResult source, a BitmapCallback
 * kept as type, two doubles for scale and offset, and an int count. It has no behaviour of its own
 * and is what ConfigParser.parse returns.
 */
package config;

import image.BitmapCallback;
import result.UnitResult;

public final class ItemConfig {
    public final long    timestamp;
    public final UnitResult source;
    public final BitmapCallback   type;
    public final double  scale;
    public final double  offset;
    public final int     count;

    public ItemConfig(long timestamp, UnitResult source, BitmapCallback type,
                      double scale, double offset, int count) {
        this.timestamp = timestamp;
        this.source    = source;
        this.type      = type;
        this.scale     = scale;
        this.offset    = offset;
        this.count     = count;
    }
}
