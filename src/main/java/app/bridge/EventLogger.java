/*
 * Sends events over a MessageChannelApi. Each call builds a new LogHandle from a decoded channel
 * name and the default result channel, and wraps the caller's callback so it runs when the reply
 * arrives. logEvent sends on the calling thread. The two other senders first check whether they
 * run on the main looper and otherwise hand the send to the main thread. Payloads are either
 * [eventName, restored] or [eventName].
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.collections.Checks;
import app.files.SynchronizedLazy;
import kotlin.jvm.functions.Function0;
import app.util2.AppUtils;
import defaults.ChannelDefaults;
import app.channel.LogHandle;
import messagecodec.MessageChannelApi;
import reply.IndexedReplyCallback;

public final class EventLogger {
    /**
     * Static lazy value shared by all instances, built by AppStartAction.initStep3 on first
     * access.
     */
    public static final SynchronizedLazy channelHolder = Checks.lazy(AppStartAction.initStep3);
    public final Handler mainHandler;
    public final MessageChannelApi eventSink;

    public EventLogger(MessageChannelApi eventSink) {
        String channelName = AppUtils.decodeString("", "");
        this.eventSink = eventSink;
        // Bound to the main looper so that logEventWithCallback can repost work there from any
        // thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public MessageChannelApi getEventSink() {
        return eventSink;
    }

    /**
     * Sends immediately on whatever thread calls it, with ListenerCallback index 2 wrapping the
     * callback.
     */
    public void logEvent(String eventName, boolean restored, Function0 callback) {
        String channelName = AppUtils.decodeString("", "");
        new LogHandle(eventSink, channelName, ChannelDefaults.resultChannel(), null)
                .send((List<? extends Object>) Checks.listOf(eventName, restored),
                        new ListenerCallback(2, callback));
    }

    // Sends directly on the main thread; from any other thread the call is reposted to it.
    public void logEventAsync(String eventName, boolean restored, Function0 callback) {
        boolean isMainThread;

        try {
            // A background thread without a looper gets null from myLooper, which does not match
            // the main looper, so it takes the posting branch.
            isMainThread = Checks.areEqual(Looper.myLooper(), Looper.getMainLooper());
        } catch (Exception ex) {
            ex.printStackTrace();
            // If the looper lookup throws, the call is treated as off the main thread and the send
            // is posted rather than attempted here.
            isMainThread = false;
        }

        if (isMainThread) {
            String channelName = AppUtils.decodeString("", "");
            new LogHandle(eventSink, channelName, ChannelDefaults.resultChannel(), null)
                    .send((List<? extends Object>) Checks.listOf(eventName, restored), new ListenerCallback(0, callback));
        } else {
            // A new Handler on the main looper is created for each post, and the posted task
            // receives this logger plus the same three arguments.
            new Handler(Looper.getMainLooper()).post(new app.borderlight.click.BitmapLoadTask(this, eventName, restored, callback));
        }
    }

    // Sends directly on the main thread; from any other thread the call is posted to mainHandler.
    public void logEventWithCallback(String eventName, CallbackWrapper callback) {
        String channelName = AppUtils.decodeString("", "");
        // Created before the thread check, so the lambda in the posting branch captures this same
        // handle.
        LogHandle logHandle = new LogHandle(eventSink, channelName, ChannelDefaults.resultChannel(), null);
        boolean isMainThread;

        try {
            isMainThread = Checks.areEqual(Looper.myLooper(), Looper.getMainLooper());
        } catch (Exception ex) {
            ex.printStackTrace();
            isMainThread = false;
        }

        if (isMainThread) {
            // IndexedReplyCallback index 3 wraps the CallbackWrapper; both branches send the same
            // one-element payload.
            logHandle.send((List<? extends Object>) Checks.singletonList(eventName), new IndexedReplyCallback(3, callback));
        } else {
            mainHandler.post(() -> logHandle.send((List<? extends Object>) Checks.singletonList(eventName), new IndexedReplyCallback(3, callback)));
        }
    }
}
