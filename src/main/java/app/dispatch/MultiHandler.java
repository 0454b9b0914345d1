/*
 * Adapts one object to many callback and factory interfaces. Each instance holds a single target
 * and an integer kind, and every method casts target to the type it needs and forwards to it. Only
 * handleMethodCall reads kind, which selects a localization lookup, restoration get/put, a fixed
 * null reply or a pass-through. The session methods share persisted state: checkSession and
 * beginSession may set startNewSession, and startSession clears it after logging the session
 * events. The connection callbacks change the target while holding its lock, and get builds a
 * per-priority scheduling configuration.
 */
package app.dispatch;

import android.app.ActivityManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.session.s_2;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzv;
import com.google.android.gms.ads.internal.overlay.zzx;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.ads.nonagon.signalgeneration.zzay;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbzo;
import com.google.android.gms.internal.ads.zzdff;
import com.google.android.gms.internal.ads.zzfpk;
import com.google.android.gms.internal.ads.zzftm;
import com.google.android.gms.internal.ads.zzftn;
import com.google.android.gms.internal.ads.zzgcf;
import com.google.android.gms.internal.measurement.zzos;
import com.google.android.gms.internal.measurement.zzqr;
import com.google.android.gms.measurement.internal.zzeh;
import com.google.android.gms.measurement.internal.zzeo;
import com.google.android.gms.measurement.internal.zzeu;
import com.google.android.gms.measurement.internal.zzge;
import com.google.android.gms.measurement.internal.zzij;
import com.google.android.gms.measurement.internal.zzko;
import com.google.android.gms.measurement.internal.zzlg;
import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.meta.ads.internal.BaseCEAdxRewarded;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeoutException;

import ui.layout.EventLogTask;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import core.CrashController;
import core.CrashReportTask;
import core.ThreadPools;

import org.json.JSONException;
import org.json.JSONObject;

import app.channel.LogHandle;

import app.reply.BinaryReply;
import io.flutter.embedding.engine.dart.DartExecutor;

import messagecodec.MethodCallHandler;
import messagecodec.MessageCodec;
import messagecodec.ReplyHandler;
import messagecodec.TextCodec;

import app.lifecycle3.MeasurementHook;
import app.lifecycle3.PersistedState;

import app.dialog2.BaseBottomSheetDialog;
import factory.InstanceFactory;
import inject.InstanceSource;
import reporting.EventReceiver;
import restoration.RestorationStore;
import scheduling.SchedulingConfig;
import scheduling.SchedulingFlag;
import settings.SettingsSource;
import timing.TimeSource;
import transport.DeliveryPriority;

public final class MultiHandler implements InstanceFactory, zzftn, zzfpk, zzgcf, zabz, OnDelegateCreatedListener, zzeo, MeasurementHook, OnApplyWindowInsetsListener, EventReceiver, OnUserEarnedRewardListener, messagecodec.ByteMessageHandler, MethodCallHandler {
    // Selects which of the implemented roles this instance serves.
    public final int kind;
    /**
     * Every method casts this to the type it needs without looking at kind. Only call the methods
     * that match the object given at construction; any other call throws ClassCastException, or
     * NullPointerException where target was left null.
     */
    public Object target;

    /**
     * The a_2 given here is the object that e, l and n lock and update.
     */
    public MultiHandler(com.google.android.gms.common.api.internal.a_2 multiDispatchContext) {
        this.kind = 4;
        this.target = multiDispatchContext;
    }

    @Override
    public final void handleMessage(ByteBuffer byteBuffer, BinaryReply binaryReply) {
        DartExecutor dartExecutor = (DartExecutor) this.target;
        TextCodec.INSTANCE.getClass();
        TextCodec.decode(byteBuffer);
        dartExecutor.getClass();
        ((DartExecutor) this.target).getClass();
    }

    @Override
    public final void logEvent(Bundle bundle, String str) {
        // TextUtils.isEmpty treats both null and "" as empty. Such a str is dropped, after an
        // error is written through logger.g.b when field l is non-null. Otherwise an EventLogTask
        // holding this handler, str and bundle is passed to q of the object returned by zzaB.
        if (TextUtils.isEmpty(str)) {
            zzge measurement = ((zzlg) this.target).l;
            if (measurement != null) {
                zzeu logger = measurement.i;
                zzge.f(logger);
                logger.g.b("_err", "AppId not known when logging event");
            }
            return;
        }
        ((zzlg) this.target).zzaB().q(new EventLogTask(this, str, bundle));
    }

    @Override
    public final void handleMethodCall(ReplyHandler methodCall, ReplyHandler reply) {
        // The handled channel depends on the role chosen at construction.
        switch (this.kind) {
            // Kind 19 passes the LogHandle's source to c_2.w, and kinds 23 and default pass the
            // holder's handler; none of these paths reply.
            case 19:
                android.support.v4.media.c_2.w(((LogHandle) this.target).source);
                return;
            case 20:
                // Kind 20 answers only when the holder's handler is non-null; with a null handler
                // the call returns below without any reply. methodCall.handler holds the method
                // name and methodCall.context the JSON arguments.
                if (((app.util.log.ResourceLogger) ((core.ServiceConnectionHolder) this.target).handler) != null) {
                    String str = (String) methodCall.handler;
                    str.getClass();
                    // Any method name other than this one is answered with replyEmpty.
                    if (!str.equals("Localization.getStringResource")) {
                        reply.replyEmpty();
                        return;
                    }
                    JSONObject arguments = (JSONObject) methodCall.context;
                    try {
                        // key is required, so a missing key throws JSONException and takes the
                        // error path; locale is optional and is passed as null when absent.
                        String key = arguments.getString("key");
                        String locale = arguments.has("locale") ? arguments.getString("locale") : null;
                        reply.replySuccess(((app.util.log.ResourceLogger) ((core.ServiceConnectionHolder) this.target).handler).getLocalizedString(key, locale));
                        return;
                    } catch (JSONException e) {
                        // A JSON failure is answered with an error envelope whose code is "error",
                        // whose message is the exception's message and whose details are null. It
                        // is written straight to the BinaryReply behind reply.
                        String message = e.getMessage();
                        ((BinaryReply) reply.handler).reply(((MessageCodec) ((LogHandle) ((ReplyHandler) reply.context).context).codec).encodeErrorEnvelopeWithDetails("error", message, null));
                        return;
                    }
                }
                return;
            case 21:
                // Kind 21 acknowledges every call with a null success result, whatever the method
                // name.
                reply.replySuccess(null);
                return;
            case 22:
                String str2 = (String) methodCall.handler;
                str2.getClass();
                // For "get", the reply is a map with "enabled" always true and "data" set to the
                // stored bytes.
                if (str2.equals("get")) {
                    RestorationStore store = (RestorationStore) this.target;
                    store.getClass();
                    RestorationStore store2 = (RestorationStore) this.target;
                    boolean z = store2.restorationPending;
                    // While restorationPending is set, the method returns without replying, so the
                    // caller gets no answer on this path.
                    if (z) {
                        return;
                    }
                    byte[] data = store2.data;
                    HashMap hashMap = new HashMap();
                    hashMap.put("enabled", Boolean.TRUE);
                    hashMap.put("data", data);
                    reply.replySuccess(hashMap);
                    return;
                }
                // For "put", methodCall.context must be a byte[] or the cast throws. It replaces
                // data by reference and is acknowledged with null; other method names get
                // replyEmpty.
                if (!str2.equals("put")) {
                    reply.replyEmpty();
                    return;
                } else {
                    ((RestorationStore) this.target).data = (byte[]) methodCall.context;
                    reply.replySuccess(null);
                    return;
                }
            case 23:
                android.support.v4.media.c_2.w(((core.ServiceConnectionHolder) this.target).handler);
                return;
            default:
                android.support.v4.media.c_2.w(((core.ServiceConnectionHolder) this.target).handler);
                return;
        }
    }

    public final int getMaxVolume() {
        // Stream 3 is AudioManager.STREAM_MUSIC, the same stream that getVolume and setVolume use.
        return ((AudioManager) this.target).getStreamMaxVolume(3);
    }

    @Override
    public final void e(Bundle bundle) {
        com.google.android.gms.common.api.internal.a_2 connector = (com.google.android.gms.common.api.internal.a_2) this.target;
        // The target's lock l is held across the merge, the result update and the static l call,
        // so no other callback sees a half-updated state. The finally releases it even if putAll
        // or l throws.
        connector.l.lock();
        try {
            // The first bundle is taken as is, even when null. Later non-null bundles are merged
            // with putAll, so a later key wins: {a=1} then {a=2,b=3} gives {a=2,b=3}.
            if (connector.h == null) {
                connector.h = bundle;
            } else if (bundle != null) {
                Bundle bundle2 = connector.h;
                bundle2.putAll(bundle);
            }
            // Field i is set to the constant ConnectionResult.e before the static l runs, whereas
            // n stores the result it is given.
            ConnectionResult connectionResult = ConnectionResult.e;
            connector.i = connectionResult;
            com.google.android.gms.common.api.internal.a_2.l(connector);
        } finally {
            connector.l.unlock();
        }
    }

    public final int getVolume() {
        int i;
        try {
            // Any exception from the audio service is reported under "amugsv" and turned into
            // volume 0, so callers never see a throw but cannot tell 0 from a failure.
            i = ((AudioManager) this.target).getStreamVolume(3);
        } catch (Exception e) {
            com.bumptech.glide.e_2.t("amugsv", e);
            i = 0;
        }
        return i;
    }

    public final void handleUncaughtException(SettingsSource settingsSource, Thread thread, Throwable th) {
        CrashController controller = (CrashController) this.target;
        // Locking the controller serializes crash handling, so a second crashing thread waits
        // until the first report task has finished or timed out.
        synchronized (controller) {
            String str = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", str, null);
            }
            // The time is taken on the crashing thread before submission, not when the worker runs
            // the task.
            long currentTimeMillis = System.currentTimeMillis();
            Task task = controller.worker.submit(new CrashReportTask(controller, currentTimeMillis, th, thread, settingsSource));
            try {
                // The crashing thread blocks here until the task completes. A TimeoutException is
                // logged as a settings timeout and any other failure is logged with its exception,
                // so neither reaches the caller.
                ThreadPools.await(task);
            } catch (TimeoutException ignored) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    @Override
    public final Object get() {
        // Builds a new SchedulingConfig on each call, with one entry each for DEFAULT, HIGHEST and
        // VERY_LOW, each built through its own s_2 with the values shown. The time source comes
        // from the target InstanceSource.
        TimeSource timeSource = (TimeSource) ((InstanceSource) this.target).get();
        HashMap hashMap = new HashMap();
        DeliveryPriority defaultPriority = DeliveryPriority.DEFAULT;
        s_2 defaultBuilder = new s_2(24);
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        defaultBuilder.d = defaultFlags;
        defaultBuilder.b = 30000L;
        defaultBuilder.c = 86400000L;
        hashMap.put(defaultPriority, defaultBuilder.i());
        DeliveryPriority highestPriority = DeliveryPriority.HIGHEST;
        s_2 highestBuilder = new s_2(24);
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        highestBuilder.d = highestFlags;
        highestBuilder.b = 1000L;
        highestBuilder.c = 86400000L;
        hashMap.put(highestPriority, highestBuilder.i());
        DeliveryPriority veryLowPriority = DeliveryPriority.VERY_LOW;
        s_2 veryLowBuilder = new s_2(24);
        Set emptyFlags = Collections.emptySet();
        if (emptyFlags == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.d = emptyFlags;
        veryLowBuilder.b = 86400000L;
        veryLowBuilder.c = 86400000L;
        // VERY_LOW first gets an empty flag set and then an unmodifiable set holding only
        // DEVICE_IDLE, which is the set its entry keeps.
        SchedulingFlag[] idleFlags = {SchedulingFlag.DEVICE_IDLE};
        Set<SchedulingFlag> unmodifiableSet = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
        if (unmodifiableSet == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.d = unmodifiableSet;
        hashMap.put(veryLowPriority, veryLowBuilder.i());
        if (timeSource == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // The map has exactly three distinct keys, so this throws whenever DeliveryPriority
        // declares more than three constants.
        if (hashMap.keySet().size() < DeliveryPriority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap();
        return new SchedulingConfig(timeSource, hashMap);
    }

    public final void setVolume(int i) {
        // Failures are reported under "amussv" and swallowed, so setVolume never throws; i is
        // passed on without clamping.
        try {
            ((AudioManager) this.target).setStreamVolume(3, i, 128);
        } catch (Exception e) {
            com.bumptech.glide.e_2.t("amussv", e);
        }
    }

    public final void checkSession() {
        zzko sessionTracker = (zzko) this.target;
        // Compares the current wall-clock time with the persisted state. When the session has
        // expired it sets startNewSession, and it starts a session at once only if this process is
        // in the foreground.
        sessionTracker.i();
        PersistedState state = ((zzge) sessionTracker.b).h;
        zzge.d(state);
        ((zzge) sessionTracker.b).n.getClass();
        if (state.isSessionExpired(System.currentTimeMillis())) {
            PersistedState state2 = ((zzge) ((zzko) this.target).b).h;
            zzge.d(state2);
            state2.startNewSession.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // Importance 100 is IMPORTANCE_FOREGROUND. In any other state the flag stays set, so
            // the next beginSession call sees it and starts the session then.
            if (runningAppProcessInfo.importance != 100) {
                return;
            }
            zzeu logger = ((zzge) ((zzko) this.target).b).i;
            zzge.f(logger);
            logger.o.a("Detected application was in foreground");
            ((zzge) ((zzko) this.target).b).n.getClass();
            // z is false here, so "_aib" is never added to a session started by this check.
            startSession(System.currentTimeMillis(), false);
        }
    }

    /**
     * j is an event time in milliseconds and is stored as sessionTimestamp on every call. A
     * session starts when startNewSession is set, either because the session has expired at j or
     * because checkSession left the flag set earlier.
     */
    public final void beginSession(long j, boolean z) {
        ((zzko) this.target).i();
        zzko sessionTracker = (zzko) this.target;
        sessionTracker.m();
        PersistedState state = ((zzge) sessionTracker.b).h;
        zzge.d(state);
        if (state.isSessionExpired(j)) {
            PersistedState state2 = ((zzge) ((zzko) this.target).b).h;
            zzge.d(state2);
            state2.startNewSession.set(true);
            zzqr.zzc();
            zzge measurement = (zzge) ((zzko) this.target).b;
            // When flag k0 is enabled, measurement.k().p() also runs on expiry, before the new
            // timestamp is stored.
            if (measurement.g.q(null, zzeh.k0)) {
                measurement.k().p();
            }
        }
        PersistedState state3 = ((zzge) ((zzko) this.target).b).h;
        zzge.d(state3);
        // The timestamp is written before the flag is read, and startSession writes the same value
        // again.
        state3.sessionTimestamp.set(j);
        PersistedState state4 = ((zzge) ((zzko) this.target).b).h;
        zzge.d(state4);
        if (state4.startNewSession.get()) {
            startSession(j, z);
        }
    }

    public final void startSession(long j, boolean z) {
        ((zzko) this.target).i();
        zzge measurement = (zzge) ((zzko) this.target).b;
        // When measurement.b() is false nothing happens, not even clearing startNewSession, so the
        // flag stays set for a later call.
        if (measurement.b()) {
            PersistedState state = measurement.h;
            zzge.d(state);
            state.sessionTimestamp.set(j);
            measurement.n.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            zzge measurement2 = (zzge) ((zzko) this.target).b;
            zzeu logger = measurement2.i;
            zzge.f(logger);
            logger.o.b(Long.valueOf(elapsedRealtime), "Session started, time");
            // The session id is j in whole seconds by integer division: j = 5,432,999 gives 5432.
            // Two sessions started within the same second get the same id.
            Long sessionId = j / 1000;
            zzij events = ((zzge) ((zzko) this.target).b).p;
            zzge.e(events);
            // The id is recorded as "_sid" through y and stored in the persisted state before the
            // "_s" event is logged. startNewSession is cleared so that beginSession does not start
            // the session again.
            events.y(j, sessionId, "auto", "_sid");
            zzge measurement3 = (zzge) ((zzko) this.target).b;
            PersistedState state2 = measurement3.h;
            zzge.d(state2);
            state2.sessionId.set(sessionId.longValue());
            zzge measurement4 = (zzge) ((zzko) this.target).b;
            PersistedState state3 = measurement4.h;
            zzge.d(state3);
            state3.startNewSession.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId.longValue());
            // "_aib" is added, with value 1, only when both flag b0 and z are true.
            if (((zzge) ((zzko) this.target).b).g.q(null, zzeh.b0) && z) {
                bundle.putLong("_aib", 1L);
            }
            zzge measurement5 = (zzge) ((zzko) this.target).b;
            zzij events2 = measurement5.p;
            zzge.e(events2);
            events2.q("auto", "_s", bundle, j);
            zzos.zzc();
            zzge measurement6 = (zzge) ((zzko) this.target).b;
            // When flag e0 is enabled and featureRollouts is neither null nor empty, a second
            // event "_ssr" carrying it as "_ffr" is logged with the same time j.
            if (measurement6.g.q(null, zzeh.e0)) {
                PersistedState state4 = measurement6.h;
                zzge.d(state4);
                String rollouts = state4.featureRollouts.get();
                if (!TextUtils.isEmpty(rollouts)) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("_ffr", rollouts);
                    zzij events3 = ((zzge) ((zzko) this.target).b).p;
                    zzge.e(events3);
                    events3.q("auto", "_ssr", bundle2, j);
                }
            }
        }
    }

    /**
     * Under the target's lock: if k is false and j is non-null with h() true, k is set,
     * d.onConnectionSuspended(i) is called and the method returns. In every other case, including
     * a repeat call while k is true, k is reset and the static k takes over.
     */
    @Override
    public final void l(int i, boolean z) {
        com.google.android.gms.common.api.internal.a_2 connector = (com.google.android.gms.common.api.internal.a_2) this.target;
        connector.l.lock();
        try {
            if (!connector.k) {
                ConnectionResult connectionResult = connector.j;
                if (connectionResult != null && connectionResult.h()) {
                    connector.k = true;
                    connector.d.onConnectionSuspended(i);
                    connector.l.unlock();
                    return;
                }
            }
            connector.k = false;
            com.google.android.gms.common.api.internal.a_2.k(connector, i, z);
            connector.l.unlock();
        } catch (Throwable th) {
            // The lock is released on each exit, and the catch releases it before rethrowing, so
            // an exception from either call never leaves it held.
            connector.l.unlock();
            throw th;
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsSnapshot) {
        BaseBottomSheetDialog baseBottomSheetDialog = (BaseBottomSheetDialog) this.target;
        f6.f_2 edgeToEdgeHelper = baseBottomSheetDialog.edgeToEdgeHelper;
        // The previous helper is unregistered before it is replaced, so the behavior does not keep
        // calling a helper built from old insets.
        if (edgeToEdgeHelper != null) {
            baseBottomSheetDialog.sheetBehavior.removeBottomSheetCallback(edgeToEdgeHelper);
        }
        BaseBottomSheetDialog baseBottomSheetDialog2 = (BaseBottomSheetDialog) this.target;
        baseBottomSheetDialog2.edgeToEdgeHelper = new f6.f_2(baseBottomSheetDialog2.bottomSheet, insetsSnapshot);
        BaseBottomSheetDialog baseBottomSheetDialog3 = (BaseBottomSheetDialog) this.target;
        // The new helper is applied to the dialog's window before it is registered.
        baseBottomSheetDialog3.edgeToEdgeHelper.e(baseBottomSheetDialog3.getWindow());
        BaseBottomSheetDialog baseBottomSheetDialog4 = (BaseBottomSheetDialog) this.target;
        BottomSheetBehavior bottomSheetBehavior = baseBottomSheetDialog4.sheetBehavior;
        f6.f_2 edgeToEdgeHelper2 = baseBottomSheetDialog4.edgeToEdgeHelper;
        // The behavior keeps the helper from being registered twice.
        bottomSheetBehavior.addBottomSheetCallback(edgeToEdgeHelper2);
        // The insets are returned unchanged, not consumed, so child views still receive them.
        return insetsSnapshot;
    }

    @Override
    public final void n(ConnectionResult connectionResult) {
        com.google.android.gms.common.api.internal.a_2 connector = (com.google.android.gms.common.api.internal.a_2) this.target;
        connector.l.lock();
        try {
            // Unlike e, this stores the result passed in, under the same lock, before the static l
            // runs.
            connector.i = connectionResult;
            com.google.android.gms.common.api.internal.a_2.l(connector);
            connector.l.unlock();
        } catch (Throwable th) {
            connector.l.unlock();
            throw th;
        }
    }

    /**
     * The bundle is forwarded with the fixed labels "clx" and "_ae".
     */
    @Override
    public final void logAppException(Bundle bundle) {
        ((analytics.bridge.AnalyticsBridge) ((analytics.bridge.AnalyticsGateway) this.target)).forwardEvent(bundle, "clx", "_ae");
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // The listener is forwarded the reward only if it is non-null at this check; a null
        // listener drops the reward without notice.
        if (BaseCEAdxRewarded.access$100((BaseCEAdxRewarded) this.target) != null) {
            BaseCEAdxRewarded.access$100((BaseCEAdxRewarded) this.target).onUserEarnedReward(rewardItem);
        }
    }

    /**
     * j must be a System.currentTimeMillis reading. zzd receives i and the milliseconds since j: a
     * current time of 10,000 and j of 7,500 give 2,500.
     */
    @Override
    public final void zza(int i, long j) {
        ((zzj) this.target).h.zzd(i, System.currentTimeMillis() - j);
    }

    /**
     * Same elapsed-time computation as the two-argument zza, with str passed on to zze.
     */
    @Override
    public final void zzb(int i, long j, String str) {
        ((zzj) this.target).h.zze(i, System.currentTimeMillis() - j, str);
    }

    /**
     * Sets kind 6; this is the target that zza() reads.
     */
    public MultiHandler(zzge measurement) {
        this.kind = 6;
        this.target = measurement;
    }

    /**
     * The caller chooses kind, which must match the methods called later, for example 19 to 23 for
     * handleMethodCall.
     */
    public MultiHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void zza(zzftm overlayEvent) {
        zzx overlay = (zzx) this.target;
        // The event's zzb string is stored in overlay.a only when it is non-empty and flag zzkC is
        // off. This happens before the code switch, so even ignored codes can update it.
        if (!TextUtils.isEmpty(overlayEvent.zzb()) && !((Boolean) zzba.d.c.zza(zzbbw.zzkC)).booleanValue()) {
            overlay.a = overlayEvent.zzb();
        }
        // Each known code queues a named callback with an empty map on zzbzo.zze: 8152 gives
        // opened, 8153 clicked and 8155 close.
        switch (overlayEvent.zza()) {
            case 8152:
                {
                    HashMap hashMap = new HashMap();
                    zzbzo.zze.execute(new zzv(overlay, "onLMDOverlayOpened", hashMap));
                    return;
                }
            case 8153:
                {
                    HashMap hashMap2 = new HashMap();
                    zzbzo.zze.execute(new zzv(overlay, "onLMDOverlayClicked", hashMap2));
                    return;
                }
            case 8155:
                {
                    HashMap hashMap3 = new HashMap();
                    zzbzo.zze.execute(new zzv(overlay, "onLMDOverlayClose", hashMap3));
                    return;
                }
            case 8157:
                // Code 8157 clears a, b and e on the overlay instead of sending a callback.
                overlay.a = null;
                overlay.b = null;
                overlay.e = false;
                return;
            case 8160:
            // The three failure codes share one callback whose "error" entry is the code as text,
            // so 8161 becomes "8161".
            case 8161:
            case 8162:
                {
                    HashMap hashMap4 = new HashMap();
                    hashMap4.put("error", String.valueOf(overlayEvent.zza()));
                    zzbzo.zze.execute(new zzv(overlay, "onLMDOverlayFailedToOpen", hashMap4));
                    return;
                }
            // Any other code is ignored, apart from the possible update of overlay.a above.
            default:
                return;
        }
    }

    /**
     * Sets kind 17; getVolume, getMaxVolume and setVolume act on this manager.
     */
    public MultiHandler(AudioManager audioManager) {
        this.kind = 17;
        this.target = audioManager;
    }

    /**
     * obj must be a zzay or the cast throws ClassCastException.
     */
    @Override
    public final void zzb(Object obj) {
        ((zzdff) this.target).zza((zzay) obj);
    }

    /**
     * Only configures the behavior. target is not set and stays null, so no method that reads
     * target may be used on this instance.
     */
    public MultiHandler(SwipeDismissBehavior swipeDismissBehavior) {
        this.kind = 12;
        // Fading starts at fraction 0.1 and ends at 0.6; direction 0 is
        // SWIPE_DIRECTION_START_TO_END.
        swipeDismissBehavior.setStartAlphaSwipeDistance(0.1f);
        swipeDismissBehavior.setEndAlphaSwipeDistance(0.6f);
        swipeDismissBehavior.setSwipeDirection(0);
    }

    /**
     * Only the message is passed on, so a throwable without a message hands zzb a null.
     */
    @Override
    public final void zza(Throwable th) {
        ((zzdff) this.target).zzb(th.getMessage());
    }

    @Override
    public final boolean zza() {
        zzge measurement = (zzge) this.target;
        // Returns true only when the target's field b is null or empty and the logger's tag is
        // loggable at level 3, Log.DEBUG. With a non-empty b it returns false without checking the
        // log level.
        if (TextUtils.isEmpty(measurement.b)) {
            zzeu logger = measurement.i;
            zzge.f(logger);
            return Log.isLoggable(logger.v(), 3);
        }
        return false;
    }
}
