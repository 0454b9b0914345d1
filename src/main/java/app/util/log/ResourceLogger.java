/*
 * Multi-role object whose int kind and untyped target decide what it serves. It resolves localized
 * string resources by name, answers message-channel and method-channel calls, forwards log lines
 * and exceptions to analytics or logcat, and can wait on a lock. Each method casts target to the
 * type it needs: ContextHolder, LogHandle, LockObject or ServiceConnectionHolder. An instance
 * therefore supports only the methods that match its target. getInstance lazily creates one shared
 * kind-0 instance whose target is null.
 */
package app.util.log;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.media.c_2;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

import app.util.LocaleFocusHelper;

import contexts.ContextHolder;

import crashcore.AdSession;
import crashcore.EventDispatcher;
import crashcore.LogEventTask;
import crashcore.ServiceConnectionHolder;

import crashreport.AnalyticsHolder;

import handles.LogHandle;

import holders.Holder;

import locks.LockObject;

import logging.Logger;

import messagecodec.BasicMessageCallback;
import messagecodec.MethodCallHandler;
import messagecodec.ReplyHandler;

import providers.Provider;

public final class ResourceLogger implements BasicMessageCallback, MethodCallHandler, Logger {
    public static ResourceLogger instance = null;
    public int kind;
    public Object target;

    /**
     * Sets both fields directly. The other constructors derive target from kind or take it from a
     * Provider.
     */
    public ResourceLogger(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public static ResourceLogger getInstance() {
        if (instance == null) {
            instance = new ResourceLogger(0);
        }
        return instance;
    }

    /**
     * With a null langTag, the target context's own resources are used. Otherwise underscores
     * become hyphens and the tag is split. The first part is the language. A 4-letter second part
     * becomes the variant and moves the index to 2. A 2- or 3-letter part at that index becomes
     * the Locale's country argument. So "zh_Hant_TW" gives zh, TW and Hant, and "pt-BR" gives pt
     * and BR. A copy of the configuration with that locale yields a new context.
     */
    public final String getLocalizedString(String key, String langTag) {
        Context context = ((ContextHolder) target).context;
        if (langTag != null) {
            String format = langTag.replace('_', '-');
            String language = "";
            String variant = "";
            String[] p = format.split("-", -1);
            String lang = p[0];
            int idx = 1;
            if (p.length > 1) {
                if (p[1].length() == 4) {
                    variant = p[1];
                    idx = 2;
                }
            }
            if (p.length > idx) {
                if (p[idx].length() >= 2 && p[idx].length() <= 3) {
                    language = p[idx];
                }
            }
            Locale ll = new Locale(lang, language, variant);
            Configuration conf = new Configuration(((ContextHolder) this.target).context.getResources().getConfiguration());
            conf.setLocale(ll);
            context = ((ContextHolder) this.target).context.createConfigurationContext(conf);
        }
        // The identifier is looked up under the base context's package name. A result of 0 means
        // no such string resource, and the method then returns null.
        String pn = ((ContextHolder) this.target).context.getPackageName();
        int si = context.getResources().getIdentifier(key, "string", pn);
        String str = null;
        if (si != 0) {
            str = context.getResources().getString(si);
        }
        return str;
    }

    /**
     * The localized string resource named key, as the channel handlers ask for it.
     */
    public final String getString(String key, String langTag) {
        return getLocalizedString(key, langTag);
    }

    public ResourceLogger(int i) {
        this.kind = i;
        // Only kind 2 sets target, from Holder.get().value. Kinds 0, 1 and any other value leave
        // target null.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                this.target = Holder.get().value;
                return;
            default:
                return;
        }
    }

    /**
     * target must be a LogHandle. The reply is always null, sent after the c_2.w call.
     */
    @Override
    public final void handle(Object message, ReplyHandler replyHandler) {
        c_2.w(((LogHandle) this.target).pendingOp);
        replyHandler.onResult(null);
    }

    /**
     * A null or empty str is ignored. When forceLegacy is false, the event time is milliseconds
     * since the session's startTime, and a LogEventTask is posted to the tracker's queue.
     * Otherwise the line goes to logcat as an error tagged "ad_log". Any Exception is caught and
     * printed, so callers never see one.
     */
    public final void logMessage(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                if (!LocaleFocusHelper.forceLegacy) {
                    AdSession adSession = AnalyticsHolder.getInstance().session;
                    long ts = System.currentTimeMillis() - adSession.startTime;
                    EventDispatcher t = adSession.tracker;
                    t.queue.post(new LogEventTask(t, ts, str));
                } else {
                    Log.e("ad_log", str);
                }
                c_2.w(this.target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stack trace is always printed first. AnalyticsHolder reports the throwable unless
     * forceLegacy is set. Any Throwable raised along the way is caught and printed.
     */
    public final void logException(Throwable th) {
        try {
            th.printStackTrace();
            if (!LocaleFocusHelper.forceLegacy) {
                AnalyticsHolder.getInstance().reportException(th);
            }
            c_2.w(this.target);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The block is empty, so the call returns once it gets the target's monitor. It waits for any
     * thread holding that lock to release it, and target must be a LockObject.
     */
    public final void syncLock() {
        synchronized ((LockObject) this.target) {
        }
    }

    /**
     * Every kind goes to the target's connection, so target must be a ServiceConnectionHolder. No
     * reply is sent on either path.
     */
    @Override
    public final void handleMethodCall(ReplyHandler request, ReplyHandler replyHandler) {
        switch (this.kind) {
            case 4:
                c_2.w(((ServiceConnectionHolder) this.target).connection);
                return;
            default:
                c_2.w(((ServiceConnectionHolder) this.target).connection);
                return;
        }
    }

    /**
     * Runs the kind-1 constructor, which leaves target null, then sets target to the provider.
     */
    public ResourceLogger(Provider provider) {
        this(1);
        this.target = provider;
    }
}
