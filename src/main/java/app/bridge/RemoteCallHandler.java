/*
 * Serves incoming channel messages, choosing the operation by the index given at construction.
 * Each message must be a List whose first one or two elements are non-null Strings. The handler
 * calls FlutterAdBridge or FlutterAnalytics and replies with a one-element list holding the return
 * value or null. Any Throwable from that call is instead turned into an error reply by
 * Checks.wrapError. Argument extraction and casts run before the try, so a non-List message or a
 * non-String element throws out of handle without a reply.
 */
package app.bridge;

import java.util.LinkedHashMap;
import java.util.List;

import app.collections.Checks;
import app.util2.AppUtils;
import messagecodec.BasicMessageCallback;
import messagecodec.ReplyHandler;

public final class RemoteCallHandler implements BasicMessageCallback {
    /**
     * Always FlutterAdBridge.INSTANCE; it is declared as SettingsProvider and cast back to
     * FlutterAdBridge in each case.
     */
    public final SettingsProvider target;
    /**
     * Index mapping: 0 isAdReady, 1 loadAd, 2 user property, 3 getConfig, 4 event handler lookup,
     * any other value logEvent.
     */
    public final int switchingField;

    public RemoteCallHandler(int index) {
        this.switchingField = index;
        this.target = FlutterAdBridge.INSTANCE;
    }

    @Override
    public void handle(Object msg, ReplyHandler reply) {
        List<Object> wrappedResult;

        switch (switchingField) {
            case 0: {
                String channelName = AppUtils.decodeString("", "");
                Checks.checkNotNull(msg, AppUtils.decodeString("", ""));
                // Only element 0 is read, so extra elements are ignored; an empty list throws
                // here, outside the try.
                Object p0 = ((List<?>)msg).get(0);
                Checks.checkNotNull(p0, AppUtils.decodeString("", ""));
                String adUnit = (String)p0;
                try {
                    Object result;

                    // The boolean is autoboxed, so a ready ad unit yields the reply [true].
                    result = ((FlutterAdBridge)target).isAdReady(adUnit);

                    wrappedResult = Checks.singletonList(result);
                } catch (Throwable t) {
                    // The failure is replied in error form instead of propagating to the channel.
                    wrappedResult = Checks.wrapError(t);
                }
                reply.onResult(wrappedResult);
                break;
            }
            case 1: {
                String channelName = AppUtils.decodeString("", "");
                Checks.checkNotNull(msg, AppUtils.decodeString("", ""));
                Object p0 = ((List<?>)msg).get(0);
                Checks.checkNotNull(p0, AppUtils.decodeString("", ""));
                String adUnit = (String)p0;
                try {
                    ((FlutterAdBridge)target).loadAd(adUnit);
                    // loadAd returns nothing, so success is signalled by the reply [null].
                    Object result = null;

                    wrappedResult = Checks.singletonList(result);
                } catch (Throwable t) {
                    wrappedResult = Checks.wrapError(t);
                }
                reply.onResult(wrappedResult);
                break;
            }
            case 2: {
                String channelName = AppUtils.decodeString("", "");
                Checks.checkNotNull(msg, AppUtils.decodeString("", ""));
                List<?> listArg = (List<?>)msg;
                Object p0 = listArg.get(0);
                Checks.checkNotNull(p0, AppUtils.decodeString("", ""));
                String key = (String)p0;
                Object p1 = listArg.get(1);
                Checks.checkNotNull(p1, AppUtils.decodeString("", ""));
                String value = (String)p1;
                try {
                    // Stores the pair in the static userProperties shared with FlutterAnalytics.
                    FlutterAnalytics.userProperties.put(key, value);
                    Object result = null;

                    wrappedResult = Checks.singletonList(result);
                } catch (Throwable t) {
                    wrappedResult = Checks.wrapError(t);
                }
                reply.onResult(wrappedResult);
                break;
            }
            case 3: {
                String channelName = AppUtils.decodeString("", "");
                Checks.checkNotNull(msg, AppUtils.decodeString("", ""));
                Object p0 = ((List<?>)msg).get(0);
                Checks.checkNotNull(p0, AppUtils.decodeString("", ""));
                String adUnit = (String)p0;
                try {
                    Object result = null;

                    // The config string, which may be null, is returned as the single reply
                    // element.
                    result = ((FlutterAdBridge)target).getConfig(adUnit);

                    wrappedResult = Checks.singletonList(result);
                } catch (Throwable t) {
                    wrappedResult = Checks.wrapError(t);
                }
                reply.onResult(wrappedResult);
                break;
            }
            case 4: {
                String channelName = AppUtils.decodeString("", "");
                Checks.checkNotNull(msg, AppUtils.decodeString("", ""));
                List<?> listArg = (List<?>)msg;
                Object p0 = listArg.get(0);
                Checks.checkNotNull(p0, AppUtils.decodeString("", ""));
                String eventName = (String)p0;
                Object p1 = listArg.get(1);
                Checks.checkNotNull(p1, AppUtils.decodeString("", ""));
                String eventData = (String)p1;
                try {
                    LinkedHashMap eventHandlers = FlutterAnalytics.eventHandlers;
                    // Only a name with a registered handler reaches c_2.w; an unknown name still
                    // replies [null].
                    if (eventHandlers.containsKey(eventName)) {
                        android.support.v4.media.c_2.w(eventHandlers.get(eventName));
                    }
                    Object result = null;

                    wrappedResult = Checks.singletonList(result);
                } catch (Throwable t) {
                    wrappedResult = Checks.wrapError(t);
                }
                reply.onResult(wrappedResult);
                break;
            }
            default: {
                // Reached by every index other than 0 through 4, including negative ones.
                String channelName = AppUtils.decodeString("", "");
                Checks.checkNotNull(msg, AppUtils.decodeString("", ""));
                Object p0 = ((List<?>)msg).get(0);
                Checks.checkNotNull(p0, AppUtils.decodeString("", ""));
                String eventName = (String)p0;
                try {
                    ((FlutterAdBridge)target).logEvent(eventName);
                    Object result = null;

                    wrappedResult = Checks.singletonList(result);
                } catch (Throwable t) {
                    wrappedResult = Checks.wrapError(t);
                }
                reply.onResult(wrappedResult);
                break;
            }
        }
    }
}
