/*
 * Routes many unrelated callback roles through one class, choosing behaviour by the kind value
 * fixed at construction. It builds objects for the component container and answers channel
 * messages by driving the splash and language screens. It also maps SQLite databases and cursors
 * to event-store results and parses crash-report JSON into records. Some kinds create further
 * handlers for nested steps: apply kind 3 hands its cursor to kind 7, and parse kind 24 reads its
 * frame list through kind 26. Every method switches on the same field, so a kind value that no
 * case names falls into that method's default branch.
 */
package app.session;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.media.session.s_2;
import android.util.Base64;
import android.util.JsonReader;

import binary.ValueBuilder;

import builders.RecordBuilder;

import callbacks.EventCallback;
import callbacks.ResultCallback;

import codec.JsonEncoder;

import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import components.InstanceFactory;
import components.LazyValue;
import components.RegistrarProcessor;

import config.ConfigListener;
import config.ConfigSource;

import container.ComponentLookup;

import core.StateHolder;

import encoding.ReportEncoder;

import equalizer.bassbooster.volumebooster.soundeffect.splash.SplashActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.lan.SplashLanActivity;
import equalizer.bassbooster.volumebooster.soundeffect.util.debug.DebugActivity;

import errors.StoreTimeoutException;

import events.EventListener;

import executors.SharedExecutor;

import fetch.FetchResult;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import json.ReportJson;


import messaging.ChannelCallback;
import messaging.ChannelHandler;
import messaging.ChannelReply;

import meta.Descriptor;

import platform.InfoProvider;
import platform.InfoPublisher;
import platform.InfoRegistry;
import library.version.LibraryInfo;

import priority.PriorityMapping;

import report.CrashReport;
import report.ReportFile;
import app.util2.AppUtils;

import routes.PrimaryRoute;
import routes.SecondaryRoute;

import state.AppState;

import store.EventStore;
import store.StoreFunction;

import transport.ContextRecord;

import bridge.InspectorBridge;
import bridge.LanguageBridge;
import bridge.LanguageHost;
import bridge.SplashBridge;
import bridge.SplashHost;

import app.collections.Checks;

/**
 * Each interface method switches on kind, so one instance plays a fixed role per method; callers
 * must construct it with the kind that matches the method they will invoke.
 */
public final class CallbackHandler implements RegistrarProcessor, StoreFunction, EventListener, InfoProvider, InstanceFactory, ConfigListener, SuccessContinuation, ChannelHandler, ChannelCallback, OnAdInspectorClosedListener, EventCallback, ResultCallback {
    /**
     * Read by every switch in the class and never changed after construction, so repeated calls on
     * one instance always take the same branch.
     */
    public final int kind;

    public CallbackHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfig(ConfigSource source) {

    }

    @Override
    public void onFinished() {
        switch (kind) {
            case 8: {
                int level = AppState.level;
                return;
            }
            default: {
                int level = AppState.level;
                return;
            }
        }
    }

    /**
     * Hands back the registrar's component list unchanged, with no filtering or reordering.
     */
    @Override
    public List process(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    /**
     * Kinds 0 to 5 delegate to a registrar or executor holder, and any other kind builds an
     * InfoPublisher; the container argument is used only by kinds 0 and 5 and the default branch.
     */
    @Override
    public Object create(ComponentLookup componentContainer) {
        switch (kind) {
            case 0: {
                return AbtRegistrar.a(componentContainer);
            }
            case 1: {
                // Kinds 1, 2 and 3 each read a different lazy holder on ExecutorsRegistrar and
                // cast its value to ScheduledExecutorService, so a holder with any other type
                // fails here with ClassCastException.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            }
            case 2: {
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            }
            case 3: {
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            }
            case 4: {
                LazyValue lazy = ExecutorsRegistrar.a;
                // Kind 4 returns the shared executor singleton whatever the lazy holder contains.
                return SharedExecutor.INSTANCE;
            }
            case 5: {
                return FirebaseInstallationsRegistrar.a(componentContainer);
            }
            default: {
                // Collects every LibraryInfo registered in the container; the publisher receives
                // this set together with the process-wide registry.
                Set set = componentContainer.setOf(LibraryInfo.class);
                // Lazily creates the shared registry with double-checked locking
                InfoRegistry registry = InfoRegistry.instance;
                if (registry == null) {
                    synchronized (InfoRegistry.class) {
                        // The second read inside the lock catches a registry created by another
                        // thread between the first check and acquiring the lock; without it two
                        // registries could exist and publishers would not share one.
                        registry = InfoRegistry.instance;
                        if (registry == null) {
                            registry = new InfoRegistry(0);
                            InfoRegistry.instance = registry;
                        }
                    }
                }
                return new InfoPublisher(set, registry);
            }
        }
    }

    @Override
    public void onDismissed() {
        int mode = DebugActivity.mode;
    }

    @Override
    public void onEvent(Object o) {
        StateHolder holder = InspectorBridge.state;
    }

    @Override
    public void onMessage(Object arg, ChannelReply reply) {
        // Every branch except kind 4 does all its work inside a try, so a failure, including a
        // ClassCastException on the host cast, is sent back through wrapError rather than thrown
        // to the channel.
        switch (kind) {
            case 1: {
                LanguageBridge bridge = LanguageBridge.instance;
                AppUtils.decodeString("", "");
                List<Object> response;
                try {
                    LanguageHost host = LanguageBridge.host;
                    // With no language host attached nothing happens, but a null success result is
                    // still sent, so the caller always receives a reply.
                    if (host != null) {
                        ((SplashLanActivity) host).proceed();
                    }
                    response = Checks.wrapResult(null);
                } catch (Throwable error) {
                    response = Checks.wrapError(error);
                }
                reply.send(response);
                return;
            }
            case 2: {
                LanguageBridge bridge = LanguageBridge.instance;
                AppUtils.decodeString("", "");
                List<Object> response;
                try {
                    // Kind 2 only logs when a host is present; the reply is a null success in both
                    // cases.
                    if (LanguageBridge.host != null) {
                        app.support.AppUtils.logError("ad_log flutter hideCardViewWhenFailed");
                    }
                    response = Checks.wrapResult(null);
                } catch (Throwable error) {
                    response = Checks.wrapError(error);
                }
                reply.send(response);
                return;
            }
            case 3: {
                SplashBridge bridge = SplashBridge.instance;
                AppUtils.decodeString("", "");
                List<Object> response;
                try {
                    SplashHost host = SplashBridge.host;
                    if (host != null) {
                        SplashActivity activity = (SplashActivity) host;
                        app.support.AppUtils.logError("ad_log flutter showAdThenToNextPage");
                        // Kinds 3 and 5 both move the splash activity to its next page and differ
                        // only in the logged text.
                        activity.toNextPage();
                    }
                    response = Checks.wrapResult(null);
                } catch (Throwable error) {
                    response = Checks.wrapError(error);
                }
                reply.send(response);
                return;
            }
            case 4: {
                SplashBridge bridge = SplashBridge.instance;
                AppUtils.decodeString("", "");
                // The argument checks and the cast of the first list element run outside the try,
                // so a null argument, a non-list argument or an empty list propagates to the
                // caller instead of becoming an error reply.
                Checks.checkNotNull(arg, AppUtils.decodeString("", ""));
                Object params = ((List) arg).get(0);
                Checks.checkNotNull(params, AppUtils.decodeString("", ""));
                String target = (String) params;
                List<Object> response;
                try {
                    // The two comparisons are tried in order, and a route object is created only
                    // when the host is attached; a target that matches neither still gets a null
                    // success reply.
                    if (Checks.areEqual(target, AppUtils.decodeString("", ""))) {
                        if (SplashBridge.host != null) {
                            new PrimaryRoute();
                        }
                    } else if (Checks.areEqual(target, AppUtils.decodeString("", "")) && SplashBridge.host != null) {
                        new SecondaryRoute();
                    }
                    response = Checks.wrapResult(null);
                } catch (Throwable error) {
                    response = Checks.wrapError(error);
                }
                reply.send(response);
                return;
            }
            case 5: {
                SplashBridge bridge = SplashBridge.instance;
                AppUtils.decodeString("", "");
                List<Object> response;
                try {
                    SplashHost host = SplashBridge.host;
                    if (host != null) {
                        SplashActivity activity = (SplashActivity) host;
                        app.support.AppUtils.logError("ad_log flutter goToNextPage");
                        activity.toNextPage();
                    }
                    response = Checks.wrapResult(null);
                } catch (Throwable error) {
                    response = Checks.wrapError(error);
                }
                reply.send(response);
                return;
            }
            default: {
                SplashBridge bridge = SplashBridge.instance;
                AppUtils.decodeString("", "");
                List<Object> response;
                try {
                    SplashHost host = SplashBridge.host;
                    // Replies with the activity's readiness as a Boolean, or with null when no
                    // splash host is attached, so the receiver must treat null as "no screen".
                    response = Checks.wrapResult(host != null ? Boolean.valueOf(((SplashActivity) host).isReady()) : null);
                } catch (Throwable error) {
                    response = Checks.wrapError(error);
                }
                reply.send(response);
            }
        }
    }

    @Override
    public Task then(Object o) {
        // The cast fails with ClassCastException for any input that is not a FetchResult; the
        // value is otherwise unused and the returned task is built from null.
        FetchResult appData = (FetchResult) o;
        return Tasks.e(null);
    }

    @Override
    public Object apply(Object r) {
        // Kinds 3 to 11 and the default are single steps over a database, cursor, throwable or
        // crash report; the input type each branch casts to must match the kind, or a
        // ClassCastException follows.
        switch (kind) {
            case 3: {
                SQLiteDatabase db = (SQLiteDatabase) r;
                Descriptor descriptor = EventStore.descriptor;
                // The join keeps only transport contexts referenced by at least one event, and
                // distinct removes the repeats that contexts with several events would produce;
                // the rows are then mapped by a kind 7 handler.
                return EventStore.withCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new CallbackHandler(7));
            }
            case 4: {
                Throwable exception = (Throwable) r;
                Descriptor descriptor = EventStore.descriptor;
                // Kinds 4 and 6 never return; they rethrow the given throwable as the cause of a
                // StoreTimeoutException.
                throw new StoreTimeoutException("Timed out while trying to open db.", exception);
            }
            case 5: {
                Cursor cursor = (Cursor) r;
                Descriptor descriptor = EventStore.descriptor;
                // Returns the first column of the first row, or 0 when the cursor is empty; kind
                // 11 reads the same column but returns null for an empty cursor, so callers can
                // tell "no row" from zero.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            }
            case 6: {
                Throwable exception = (Throwable) r;
                Descriptor descriptor = EventStore.descriptor;
                throw new StoreTimeoutException("Timed out while trying to acquire the lock.", exception);
            }
            case 7: {
                Cursor cursor = (Cursor) r;
                Descriptor descriptor = EventStore.descriptor;
                ArrayList destination = new ArrayList<>();
                // Builds one context record per row: column 1 and column 2, the latter passed
                // through PriorityMapping, go to the builder, and column 3 holds Base64 text.
                while (cursor.moveToNext()) {
                    s_2 builder = ContextRecord.builder();
                    builder.N(cursor.getString(1));
                    builder.O(PriorityMapping.fromValue(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // A null extras column stays null instead of being decoded, since
                    // Base64.decode would reject null; flag 0 is Base64.DEFAULT.
                    builder.c = string == null ? null : Base64.decode(string, 0);
                    destination.add(builder.j());
                }
                return destination;
            }
            case 8: {
                Cursor cursor = (Cursor) r;
                Descriptor descriptor = EventStore.descriptor;
                // True when the query returned at least one row; the cursor position is not moved.
                return cursor.getCount() > 0 ? Boolean.valueOf(true) : Boolean.valueOf(false);
            }
            case 9: {
                // Advances the cursor by one row and reports whether a row was there.
                return Boolean.valueOf(((Cursor) r).moveToNext());
            }
            case 10: {
                Cursor cursor = (Cursor) r;
                Descriptor descriptor = EventStore.descriptor;
                ArrayList<byte[]> payloads = new ArrayList<>();
                int size = 0;
                // The first pass stores every blob and sums their lengths so the result array can
                // be allocated once at its exact size; for example, blobs of 3 and 5 bytes give
                // size 8.
                while (cursor.moveToNext()) {
                    byte[] payload = cursor.getBlob(0);
                    payloads.add(payload);
                    // If the summed lengths pass Integer.MAX_VALUE the int wraps negative, and the
                    // allocation below then throws NegativeArraySizeException.
                    size += payload.length;
                }
                byte[] destination = new byte[size];
                int startPosition = 0;
                // The second pass copies the blobs in cursor order, each starting where the
                // previous one ended: with the 3- and 5-byte example, the second blob is copied to
                // offsets 3 to 7.
                for (int i = 0; i < payloads.size(); i++) {
                    byte[] chunk = payloads.get(i);
                    System.arraycopy(chunk, 0, destination, startPosition, chunk.length);
                    startPosition += chunk.length;
                }
                return destination;
            }
            case 11: {
                Cursor cursor = (Cursor) r;
                Descriptor descriptor = EventStore.descriptor;
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
            }
            default: {
                CrashReport callStack = (CrashReport) r;
                ReportEncoder.instance.getClass();
                // The default kind serialises the crash report to a JSON string with the shared
                // encoder and returns its UTF-8 bytes.
                String stackRaw = ReportJson.encoder.encode(callStack);
                return stackRaw.getBytes(Charset.forName("UTF-8"));
            }
        }
    }

    public Object parse(JsonReader reader) throws IOException {
        // Kinds 19 to 26 and the default each read one piece of a crash-report JSON document;
        // kinds 19, 21, 22 and 26 and the default hand off to ReportJson, and the rest read
        // objects field by field.
        switch (kind) {
            case 19: {
                return ReportJson.readRoot(reader);
            }
            case 20: {
                JsonEncoder adapter = ReportJson.encoder;
                String filename = null;
                byte[] contents = null;

                reader.beginObject();
                // Keys other than filename and contents are skipped, so extra fields do not break
                // parsing, and a repeated key keeps its last value.
                while (reader.hasNext()) {
                    String fieldName = reader.nextName();
                    // Forces a NullPointerException if the reader ever yields a null name.
                    fieldName.getClass();

                    if (fieldName.equals("filename")) {
                        filename = reader.nextString();
                        if (filename == null) {
                            throw new NullPointerException("Null filename");
                        }
                    } else if (fieldName.equals("contents")) {
                        // Flag 2 is Base64.NO_WRAP, matching text encoded without line breaks.
                        contents = Base64.decode(reader.nextString(), 2);
                        if (contents == null) {
                            throw new NullPointerException("Null contents");
                        }
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();

                // Names every missing field in one message; for example, an object with only a
                // filename fails with "Missing required properties: contents".
                String errorMessage = "";
                if (filename == null) {
                    errorMessage += " filename";
                }
                if (contents == null) {
                    errorMessage += " contents";
                }
                if (!errorMessage.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(errorMessage));
                }

                return new ReportFile(filename, contents);
            }
            case 21: {
                return ReportJson.readNested(reader);
            }
            case 22: {
                return ReportJson.readNested(reader);
            }
            case 23: {
                JsonEncoder adapter = ReportJson.encoder;
                RecordBuilder builder = new RecordBuilder();

                reader.beginObject();
                while (reader.hasNext()) {
                    String fieldName = reader.nextName();
                    fieldName.getClass();

                    // Unknown keys are skipped and a repeated key overwrites the earlier value;
                    // the builder decides how fields that never appeared are handled.
                    switch (fieldName) {
                        case "libraryName": {
                            String libraryName = reader.nextString();
                            if (libraryName == null) throw new NullPointerException("Null libraryName");
                            builder.first = libraryName;
                            break;
                        }
                        case "arch": {
                            String arch = reader.nextString();
                            if (arch == null) throw new NullPointerException("Null arch");
                            builder.second = arch;
                            break;
                        }
                        case "buildId": {
                            String buildId = reader.nextString();
                            if (buildId == null) throw new NullPointerException("Null buildId");
                            builder.third = buildId;
                            break;
                        }
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                return builder.buildLibraryRecord();
            }
            case 24: {
                JsonEncoder adapter = ReportJson.encoder;
                RecordBuilder builder = new RecordBuilder();

                reader.beginObject();
                while (reader.hasNext()) {
                    String fieldName = reader.nextName();
                    fieldName.getClass();

                    switch (fieldName) {
                        case "frames":
                            // The frames array is read element by element through a kind 26
                            // handler, so each element is parsed as one frame.
                            builder.third = ReportJson.readList(reader, new CallbackHandler(26));
                            break;
                        case "name": {
                            String name = reader.nextString();
                            if (name == null) throw new NullPointerException("Null name");
                            builder.second = name;
                            break;
                        }
                        case "importance":
                            // Importance is read as an int, so a fractional or out-of-range JSON
                            // number makes nextInt throw.
                            builder.first = reader.nextInt();
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                return builder.buildFrameGroup();
            }
            case 25: {
                JsonEncoder adapter = ReportJson.encoder;
                ValueBuilder builder = new ValueBuilder(13);

                reader.beginObject();
                while (reader.hasNext()) {
                    String fieldName = reader.nextName();
                    fieldName.getClass();

                    switch (fieldName) {
                        case "name": {
                            String name = reader.nextString();
                            if (name == null) throw new NullPointerException("Null name");
                            builder.name = name;
                            break;
                        }
                        case "size":
                            builder.size = reader.nextLong();
                            break;
                        case "uuid": {
                            // The uuid arrives as NO_WRAP Base64 and is stored as the decoded
                            // bytes turned into a String with CrashReport.charset.
                            byte[] uuid = Base64.decode(reader.nextString(), 2);
                            builder.uuid = new String(uuid, CrashReport.charset);
                            break;
                        }
                        case "baseAddress":
                            builder.baseAddress = reader.nextLong();
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                return builder.build();
            }
            case 26: {
                return ReportJson.readFrame(reader);
            }
            default: {
                // Any kind not listed above is parsed as a single frame, the same as kind 26.
                return ReportJson.readFrame(reader);
            }
        }
    }
}
