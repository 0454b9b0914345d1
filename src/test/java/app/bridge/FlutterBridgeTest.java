package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.internal.measurement.zzef;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.flutter.embedding.engine.FlutterEngine;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.SplashConfig;
import ads.SplashFullAd;
import app.channel.LogHandle;
import defaults.ChannelDefaults;
import messagecodec.ByteMessageHandler;
import messagecodec.MessageChannelApi;
import messagecodec.ReplyCallback;
import messagecodec.ReplyHandler;
import messagecodec.ResultChannel;

@RunWith(RobolectricTestRunner.class)
public class FlutterBridgeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The engine's side of the channels: keeps what the app sends and the handler it registers. */
    static final class Engine implements MessageChannelApi {
        /**
         * The last channel, message and reply callback passed to send; a later send overwrites
         * them.
         */
        String channel;
        ByteBuffer sent;
        ReplyCallback reply;
        ByteMessageHandler handler;

        @Override public Object getBinaryMessenger() { return null; }
        @Override public void send(String c, ByteBuffer message, ReplyCallback r) { channel = c; sent = message; reply = r; }
        @Override public void sendError(String c, ReplyHandler h) { }
        /**
         * Each registration replaces the handler, so call() always reaches the newest LogHandle.
         */
        @Override public void setMessageHandler(String c, ByteMessageHandler h, Object queue) { handler = h; }
    }

    @After
    public void engineGone() {
        // Clears the statics the second test sets, so later tests start without an application, a
        // callback or user properties.
        FlutterAnalytics.INSTANCE.setApplication(null);
        FlutterAnalytics.INSTANCE.setCallback(null);
        FlutterAnalytics.userProperties.clear();
    }

    @Test
    public void eventsGoOutEncodedAndTheReplyIsHandled() {
        // A one-element array, so the lambdas can count replies.
        int[] replies = new int[1];
        // On the engine stand-in: the message is sent and its (empty) reply reaches the callback.
        EventLogger logger = new EventLogger(new FlutterEngine(app).getDartExecutor());
        // On a real FlutterEngine the reply callback runs once the main looper is idled.
        logger.logEvent("SplashPage", false, () -> { replies[0]++; return Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, replies[0]);

        Engine engine = new Engine();
        new EventLogger(engine).logEvent("SplashPage", true, () -> { replies[0]++; return Unit.INSTANCE; });
        ResultChannel codec = ChannelDefaults.resultChannel();
        assertEquals("", engine.channel);
        // The message decodes to the event name followed by its flag.
        assertEquals(Arrays.asList("SplashPage", true), codec.decodeMessage(engine.sent));
        // Feeding an encoded reply back through the kept callback runs the completion and takes
        // the count to 2.
        engine.reply.accept(codec.encodeMessage(Collections.singletonList("ok")));
        assertEquals(2, replies[0]);
    }

    private static Object call(Engine engine, ResultChannel codec, Object message) {
        ByteBuffer[] answer = new ByteBuffer[1];
        // The answer is read right after handleMessage returns, so the handler must reply before
        // it returns.
        engine.handler.handleMessage(codec.encodeMessage(message), reply -> answer[0] = reply);
        return codec.decodeMessage(answer[0]);
    }

    @Test
    public void dartCallsAreAnsweredThroughTheCodec() {
        Engine engine = new Engine();
        ResultChannel codec = AppSettings.getSettings();
        LogHandle isAdReady = new LogHandle(engine, "", codec, null);
        // Handler 0 answers whether the named ad is ready.
        isAdReady.subscribe(new RemoteCallHandler(0));
        // Before the engine is set up the bridge offers no ad.
        assertEquals(Collections.singletonList(false), call(engine, codec, Collections.singletonList("Splash_Full")));
        // A malformed call is answered with nothing instead of breaking the channel.
        assertNull(call(engine, codec, null));

        FlutterAnalytics.INSTANCE.setApplication(app);
        FlutterAnalytics.INSTANCE.setCallback(SplashConfig.callback);
        // Setting the application and callback and creating the splash ad makes the same query
        // answer true.
        SplashFullAd.instanceProvider.getFullAd();
        assertEquals(Collections.singletonList(true), call(engine, codec, Collections.singletonList("Splash_Full")));

        new LogHandle(engine, "", codec, null).subscribe(new RemoteCallHandler(2));
        // Handler 2 stores a user property from a name and value pair and replies with a one-entry
        // list holding null.
        assertEquals(Collections.singletonList(null), call(engine, codec, Arrays.asList("campaign", "spring")));
        assertEquals("spring", FlutterAnalytics.userProperties.get("campaign"));

        new LogHandle(engine, "", codec, null).subscribe(new RemoteCallHandler(5));
        // Handler 5 takes a JSON string and logs it to Firebase Analytics; its count field arrives
        // as an int parameter.
        call(engine, codec, Collections.singletonList("{\"\":\"Dart_Event\",\"count\":3}"));
        List<zzef.Event> events = FirebaseAnalytics.getInstance(app).a.getEvents();
        // The last recorded event is the one just logged.
        zzef.Event last = events.get(events.size() - 1);
        assertEquals("Dart_Event", last.name);
        Bundle params = last.params;
        assertEquals(3, params.getInt("count"));
    }
}
