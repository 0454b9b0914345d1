package receiver;

import android.content.BroadcastReceiver;

/**
 * Receiver registered for another object, which handles what it receives.
 */
public abstract class ReceiverDelegate extends BroadcastReceiver {
}
