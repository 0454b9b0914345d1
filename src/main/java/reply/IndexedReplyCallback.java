package reply;

import java.util.List;

import app.bridge.CallbackWrapper;
import messagecodec.ReplyCallback;

/**
 * Hands the engine's answer to a query to its callback: the answer comes as a one-element list;
 * an error envelope (more elements) or no answer at all is not passed on.
 */
public final class IndexedReplyCallback implements ReplyCallback {
    public final int index;
    public final CallbackWrapper callback;

    public IndexedReplyCallback(int index, CallbackWrapper callback) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void accept(Object result) {
        if (result instanceof List && ((List<?>) result).size() == 1) {
            callback.invoke(String.valueOf(((List<?>) result).get(0)));
        }
    }
}
