/*
 * One class serves several roles chosen by kind: kind 1 dispatches channel messages, taking its
 * LogHandle through context and its callback through handler, kind 2 holds a decoded method call,
 * and the objects created inside handleMessage act as replies that reach the outer handler through
 * context.
 */
package messagecodec;

import android.util.Log;

import app.channel.LogHandle;
import app.reply.BinaryReply;

import java.nio.ByteBuffer;

public final class ReplyHandler implements BinaryMessageHandler, ByteMessageHandler {
    public int kind;
    public final Object context;

    public final Object handler;

    public ReplyHandler(int kind, Object context, Object handler) {
        this.kind = kind;
        this.context = context;
        this.handler = handler;

    }

    public ReplyHandler(Object context, String handler) {
        this.kind = 2;
        this.handler = handler;
        this.context = context;

    }

    public ReplyHandler(LogHandle logHandle, BasicMessageCallback basicMessageCallback) {
        this(1, logHandle, basicMessageCallback);

    }


    @Override
    public final void handleMessage(ByteBuffer byteBuffer, BinaryReply binaryReply) {
        int i = this.kind;
        Object obj = handler;
        Object obj2 = context;
        // Kind 1 hands decoded messages to a BasicMessageCallback; every other kind takes the
        // method-call path.
        switch (i) {
            case 1:
                try {
                    ((BasicMessageCallback) obj).handle(((ResultChannel) ((LogHandle) obj2).codec).decodeMessage(byteBuffer), new ReplyHandler(0, this, binaryReply));
                } catch (RuntimeException e) {
                    // A failing callback is logged and answered with a null reply, so the sender
                    // still gets a response.
                    Log.e("BasicMessageChannel#" + (String) ((LogHandle) obj2).name, "Failed to handle message", e);
                    binaryReply.reply(null);
                }
                return;
            default:
                LogHandle logHandle = (LogHandle) obj2;
                // Decoding runs before the try, so a malformed call's IllegalArgumentException
                // propagates rather than being answered here.
                ReplyHandler decodeMethodCall = ((MessageCodec) logHandle.codec).decodeMethodCall(byteBuffer);
                try {
                    ((MethodCallHandler) obj).handleMethodCall(decodeMethodCall, new ReplyHandler(3, this, binaryReply));
                } catch (RuntimeException e2) {
                    Log.e("MethodChannel#" + (String) logHandle.name, "Failed to handle method call", e2);
                    // With JsonMessageCodec this reply is ["error", message, null, stack trace].
                    binaryReply.reply(((MessageCodec) logHandle.codec).encodeErrorEnvelope(e2.getMessage(), Log.getStackTraceString(e2)));
                }
                return;
        }
    }

    public final void replyEmpty() {
        ((ActivityHost) handler).deliver(null);
    }

    /**
     * Used by kind 3 replies: context is the parent handler whose own context is the LogHandle
     * with the MessageCodec.
     */
    public final void replySuccess(Object obj) {
        ActivityHost activityHost = (ActivityHost) handler;
        LogHandle logHandle = (LogHandle) ((ReplyHandler) context).context;
        activityHost.deliver(((MessageCodec) logHandle.codec).encodeSuccessEnvelope(obj));
    }


    /**
     * Counterpart of replySuccess for kind 0 replies, encoding through the parent's ResultChannel
     * codec.
     */
    @Override
    public final void onResult(Object obj) {
        ActivityHost activityHost = (ActivityHost) handler;

        LogHandle logHandle = (LogHandle) ((ReplyHandler) context).context;
        activityHost.deliver(((ResultChannel) logHandle.codec).encodeMessage(obj));
    }
}
