/*
 * Adapts a Function0 to ReplyCallback: when a reply arrives, the result is ignored and the
 * callback is invoked. switchingField records which sender created it (0 for logEventAsync, 1 for
 * activity resume, 2 for logEvent), but every branch performs the same null check and invocation.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import app.collections.Checks;
import messagecodec.ReplyCallback;
import app.util2.AppUtils;

public final class ListenerCallback implements ReplyCallback {
    public final Function0 callback;
    /**
     * Index chosen by the creator; it selects a branch but does not change behaviour.
     */
    public final int switchingField;

    public ListenerCallback(int index, Function0 callback) {
        this.switchingField = index;
        this.callback = callback;
    }

    @Override
    public void accept(Object result) {
        switch (switchingField) {
            case 0:
                // The callback is checked for null before it is invoked.
                Checks.checkNotNullParameter(callback, AppUtils.decodeString("", ""));
                callback.invoke();
                break;
            case 1:
                Checks.checkNotNullParameter(callback, AppUtils.decodeString("", ""));
                callback.invoke();
                break;
            case 2:
                Checks.checkNotNullParameter(callback, AppUtils.decodeString("", ""));
                callback.invoke();
                break;
            default:
                Checks.checkNotNullParameter(callback, AppUtils.decodeString("", ""));
                callback.invoke();
                break;
        }
    }
}
