package app.channel;

import java.nio.ByteBuffer;

import messagecodec.BasicMessageCallback;
import messagecodec.MessageChannelApi;
import messagecodec.ReplyCallback;
import messagecodec.ReplyHandler;
import messagecodec.ResultChannel;

/**
 * A named channel to the engine: messages are encoded with its codec and sent through the
 * messenger; a subscribed callback handles the messages that come in on the same name.
 */
public final class LogHandle {
    public final MessageChannelApi source;
    public final String name;
    public final Object codec;
    public final Object taskQueue;

    public LogHandle(MessageChannelApi messenger, String name, Object codec, Object taskQueue) {
        this.source = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void send(Object message) {
        send(message, null);
    }

    /* The answer is decoded with the channel's codec before the callback gets it. */
    public void send(Object message, ReplyCallback callback) {
        ResultChannel messageCodec = (ResultChannel) codec;
        ReplyCallback binaryCallback = null;
        if (callback != null) {
            binaryCallback = reply -> callback.accept(messageCodec.decodeMessage((ByteBuffer) reply));
        }
        source.send(name, messageCodec.encodeMessage(message), binaryCallback);
    }

    /* A null callback stops handling messages on this channel. */
    public void subscribe(BasicMessageCallback callback) {
        source.setMessageHandler(name, callback == null ? null : new ReplyHandler(this, callback), taskQueue);
    }
}
