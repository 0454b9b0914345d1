package androidx.emoji2.text;

import app.bridge.EventLogger;
import app.channel.LogHandle;
import app.collections.Checks;
import app.util2.AppUtils;
import defaults.ChannelDefaults;

/**
 * Sends one key and value to the engine on the main thread (kind 12), over the event channel of
 * the given EventLogger.
 */
public final class m_2 implements Runnable {
    public final EventLogger logger;
    public final String key;
    public final String value;
    public final int kind;

    public m_2(EventLogger logger, String key, String value, int kind) {
        this.logger = logger;
        this.key = key;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        String channelName = AppUtils.decodeString("", "");
        new LogHandle(logger.eventSink, channelName, ChannelDefaults.resultChannel(), null)
                .send(Checks.listOf(key, value));
    }
}
