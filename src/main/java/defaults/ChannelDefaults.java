package defaults;

import app.bridge.EventLogger;
import messagecodec.ResultChannel;

/**
 * The codec the event channels use unless told otherwise.
 */
public final class ChannelDefaults {
    public static ResultChannel resultChannel() {
        return (ResultChannel) EventLogger.channelHolder.getValue();
    }
}
