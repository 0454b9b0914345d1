/*
 * Pairs a broadcast receiver with the IntentFilter it was registered under, plus a dead flag that
 * shows in its debug text.
 */
package broadcast.registry;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import app.handler.EventReceiver;

public final class ReceiverRecord {
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;
    public boolean isDead;

    public ReceiverRecord(EventReceiver liveDataPro, IntentFilter intentFilter) {
        this.filter = intentFilter;
        this.receiver = liveDataPro;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(128);
        builder.append("Receiver{");
        builder.append(this.receiver);
        builder.append(" filter=");
        builder.append(this.filter);
        // isDead starts false, so " DEAD" appears only after other code sets it, e.g. Receiver{r
        // filter=f DEAD}.
        if (this.isDead) {
            builder.append(" DEAD");
        }
        builder.append("}");
        return builder.toString();
    }
}
