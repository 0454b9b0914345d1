package handler;

import android.os.Handler;

/**
 * Holds the handler pending callbacks were posted to.
 */
public class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
