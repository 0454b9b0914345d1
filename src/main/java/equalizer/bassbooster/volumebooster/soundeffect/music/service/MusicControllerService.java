/*
 * Watches the media session of one app, whose package name comes from preferences, and reports its
 * playback state and metadata to `listener`, which updates a `MusicControllerFragment`.
 * `registerMediaSession` first looks for a matching active session through `MediaSessionManager`,
 * which needs notification-listener access, and registers an `e_2` callback on it. If no session
 * matches, it falls back to `compatController.connect`. The `RemoteController` callbacks in this
 * class pass states through `mapPlaybackState` into `fragment.musicState` and then call
 * `updateMusicStatus`. Set `listener` before registering, because it is handed to both the
 * callback and the fallback; `unregisterMediaSession` and `onDestroy` undo the registration.
 */
package equalizer.bassbooster.volumebooster.soundeffect.music.service;

import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RemoteController;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.media.session.e_2;
import android.text.TextUtils;
import android.util.Log;

import app.collections.Checks;

import app.ui.compat.StyleHolder;

import app.config.PlayerPreferences;
import app.config.PrefKeys;

import equalizer.bassbooster.volumebooster.soundeffect.music.MusicControllerFragment;

import java.util.List;

import app.navigation.ContextUtil;
import app.navigation.ServiceBinder;

import session.SessionsListener;

import app.support.AppUtils;


import app.music.ui.ConnectionCallbackBase;

public class MusicControllerService extends NotificationListenerService implements RemoteController.OnClientUpdateListener {
    public static final int INITIAL_STATE;
    public RemoteController remoteController;
    public ServiceBinder binder;
    /**
     * Receives metadata bundles and holds the fragment that state updates are written to.
     * `unregisterMediaSession` sets it to null, and after that every callback below does nothing.
     */
    public ConnectionCallbackBase listener;
    public MediaController mediaController;
    public e_2 mediaCallback;
    public SessionsListener sessionsListener;
    public StyleHolder compatController;
    public final Handler handler;

    /**
     * Maps a raw state code onto the fragment's range of 0 to 7. Codes 1 to 5 keep their value, 8
     * becomes 6 and 9 becomes 7. Every other code becomes 0, including 0, 6, 7 and negatives, so 8
     * (buffering in `RemoteController`) gives 6.
     */
    public static int mapPlaybackState(int playbackState) {
        switch (playbackState) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 8:
                return 6;
            case 9:
                return 7;
        }
    }

    static {
        INITIAL_STATE = 0;
    }

    public MusicControllerService() {
        super();
        this.mediaController = null;
        this.mediaCallback = null;
        this.sessionsListener = null;
        this.compatController = null;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns true once one of the two paths is attached, and false when no target package is
     * stored, listener access is off, or neither path finds the target.
     */
    public final boolean registerMediaSession() {
        String targetPackage = PlayerPreferences.preferenceManager.getAdsPrefs(this).getUserId();
        boolean hasMediaSessionPermission;
        if (!TextUtils.isEmpty(targetPackage)) {
            // `getActiveSessions` for this component works only while the user has enabled this
            // app as a notification listener, so the method gives up early without it.
            hasMediaSessionPermission = ContextUtil.isNotificationListenerEnabled(this);
            if (!hasMediaSessionPermission) {
                return false;
            }
            MediaSessionManager systemService = (MediaSessionManager) this.getSystemService("media_session");
            if (systemService != null) {
                // Drops a callback from an earlier call so that registering again does not leave
                // two callbacks on one controller. This only happens when both the controller and
                // the callback are set, and it also clears the `compatController` reference.
                if (this.mediaController != null) {
                    if (this.mediaCallback != null) {
                        this.mediaController.unregisterCallback(this.mediaCallback);
                        this.mediaController = null;
                        this.mediaCallback = null;
                        this.compatController = null;
                    }
                }
                // The sessions listener is added only once and kept across calls; only `onDestroy`
                // removes it.
                if (this.sessionsListener == null) {
                    this.sessionsListener = new SessionsListener(this);
                    systemService.addOnActiveSessionsChangedListener(this.sessionsListener, new ComponentName(this, MusicControllerService.class));
                }
                final List<MediaController> activeSessions = systemService.getActiveSessions(new ComponentName(this, MusicControllerService.class));
                // Takes the first active session whose package equals the target. If none match,
                // `mediaController` is not set here and the fallback below runs.
                for (int i = 0; i < activeSessions.size(); ++i) {
                    final MediaController mediaController = activeSessions.get(i);
                    final String packageName = mediaController.getPackageName();
                    Checks.checkNotNullParameter(new StringBuilder("Controller: from " + packageName + ", want " + targetPackage).toString(), "msg");
                    if (AppUtils.debugEnabled) {
                        Log.d("MusicInfo", new StringBuilder("Controller: from " + packageName + ", want " + targetPackage).toString());
                    }
                    if (targetPackage.equals(packageName)) {
                        this.mediaController = mediaController;
                        break;
                    }
                }
                if (this.mediaController != null) {
                    if (AppUtils.debugEnabled) {
                        Log.d("MusicInfo", "registerMediaSession api21");
                    }
                    // The callback wraps the current `listener`, so a listener set later will not
                    // reach this registration.
                    this.mediaCallback = new e_2(this.listener);
                    this.mediaController.registerCallback(this.mediaCallback);
                    return true;
                }
            }
            // Reached when no session matched or `MediaSessionManager` was unavailable. The same
            // `StyleHolder` is reused if one already exists.
            if (this.mediaController == null) {
                if (this.compatController == null) {
                    this.compatController = new StyleHolder();
                }
                if (this.compatController.connect(this, targetPackage, this.listener)) {
                    if (AppUtils.debugEnabled) {
                        Log.d("MusicInfo", "registerMediaSession compat");
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears `listener` first so that callbacks arriving during teardown are ignored. The sessions
     * listener is left in place for a later `registerMediaSession`.
     */
    public final void unregisterMediaSession() {
        this.listener = null;
        if (this.mediaController != null && this.mediaCallback != null) {
            this.mediaController.unregisterCallback(this.mediaCallback);
            this.mediaController = null;
            this.mediaCallback = null;
        }
        if (this.compatController != null) {
            this.compatController.disconnect();
            this.compatController = null;
        }
        if (this.remoteController != null) {
            // `remoteController` is released only if `AudioManager` is available; otherwise the
            // field stays set.
            final AudioManager audioManager = (AudioManager) this.getSystemService("audio");
            if (audioManager != null) {
                audioManager.unregisterRemoteController(this.remoteController);
                this.remoteController = null;
            }
        }
    }

    @Override
    public final void onClientChange(final boolean metadataSync) {
        final StringBuilder sb = new StringBuilder();
        sb.append("onClientChange ");
        sb.append(metadataSync);
        Checks.checkNotNullParameter(sb.toString(), "msg");
        if (AppUtils.debugEnabled) {
            Log.d("MusicInfo", new StringBuilder().append("onClientChange ").append(metadataSync).toString());
        }
    }

    @Override
    public final void onClientMetadataUpdate(final RemoteController.MetadataEditor metadataEditor) {
        if (this.listener != null) {
            final Bundle bundle = new Bundle();
            final String string = metadataEditor.getString(7, null);
            if (string != null) {
                final int flag = PrefKeys.DEFAULT_FLAG;
                bundle.putString(app.util2.AppUtils.decodeString("", ""), string);
            }
            final String string2 = metadataEditor.getString(2, null);
            if (string2 != null && !string2.equals("<unknown>")) {
                final int flag2 = PrefKeys.DEFAULT_FLAG;
                bundle.putString(app.util2.AppUtils.decodeString("", ""), string2);
            }
            this.listener.onMetadataUpdate(bundle);
        }
    }

    @Override
    public final void onClientPlaybackStateUpdate(final int n) {
        final StringBuilder sb = new StringBuilder();
        sb.append("onClientPlaybackStateUpdate ");
        sb.append(n);
        Checks.checkNotNullParameter(sb.toString(), "msg");
        if (AppUtils.debugEnabled) {
            Log.d("MusicInfo", new StringBuilder().append("onClientPlaybackStateUpdate ").append(n).toString());
        }
        final ConnectionCallbackBase listener = this.listener;
        if (listener != null) {
            final MusicControllerFragment fragment = listener.fragment;
            fragment.musicState = mapPlaybackState(n);
            fragment.updateMusicStatus();
        }
    }

    @Override
    public final void onClientPlaybackStateUpdate(final int n, long l, final long n2, final float n3) {
        final StringBuilder sb = new StringBuilder();
        sb.append("onClientPlaybackStateUpdate ");
        sb.append(n);
        final String s = ", ";
        sb.append(", ");
        sb.append(l);
        sb.append(", ");
        sb.append(n2);
        sb.append(", ");
        sb.append(n3);
        Checks.checkNotNullParameter(sb.toString(), "msg");
        if (AppUtils.debugEnabled) {
            final StringBuilder sb2 = new StringBuilder();
            sb2.append("onClientPlaybackStateUpdate ");
            sb2.append(n);
            sb2.append(s);
            sb2.append(l);
            sb2.append(s);
            sb2.append(n2);
            sb2.append(s);
            sb2.append(n3);
            Log.d("MusicInfo", sb2.toString());
        }
        final ConnectionCallbackBase listener = this.listener;
        if (listener != null) {
            final MusicControllerFragment fragment = listener.fragment;
            fragment.musicState = mapPlaybackState(n);
            fragment.updateMusicStatus();
        }
    }

    @Override
    public final void onClientTransportControlUpdate(final int n) {
        final StringBuilder sb = new StringBuilder();
        sb.append("onClientTransportControlUpdate ");
        sb.append(n);
        Checks.checkNotNullParameter(sb.toString(), "msg");
        if (AppUtils.debugEnabled) {
            Log.d("MusicInfo", new StringBuilder().append("onClientTransportControlUpdate ").append(n).toString());
        }
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        return this.binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.binder = new ServiceBinder(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.unregisterMediaSession();
        if (this.sessionsListener != null) {
            final MediaSessionManager mediaSessionManager = (MediaSessionManager) this.getSystemService("media_session");
            if (mediaSessionManager != null) {
                mediaSessionManager.removeOnActiveSessionsChangedListener(this.sessionsListener);
            }
            this.sessionsListener = null;
        }
    }

    @Override
    public final void onNotificationPosted(final StatusBarNotification statusBarNotification) {
        super.onNotificationPosted(statusBarNotification);
    }

    @Override
    public final void onNotificationRemoved(final StatusBarNotification statusBarNotification) {
        super.onNotificationRemoved(statusBarNotification);
    }
}
