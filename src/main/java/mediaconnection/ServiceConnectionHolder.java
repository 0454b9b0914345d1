/*
 * Handles a media browser's connection events for the StyleHolder in owner. On connect it reads
 * the session token through the owner's backgroundTintInfo and builds a controller for that token.
 * It registers a MediaControllerCallback built on the weakly held listener, then stores
 * controller, callback and a flag of 1 on the owner. A suspension or a failure sets that flag back
 * to 0.
 */
package mediaconnection;

import android.content.Context;
import android.media.session.MediaSession;
import android.support.v4.media.b_2;
import android.support.v4.media.m_2;
import android.support.v4.media.session.s_2;
import android.util.Log;

import java.lang.ref.WeakReference;

import app.music.ui.ConnectionCallbackBase;
import app.ui.compat.StyleHolder;
import mediasession.MediaControllerCallback;

/**
 * Ties a media browser's connection to its owner: once connected, the owner gets a controller of
 * the player's session (view), the callback registered on it (tintManager) and a positive
 * tintResIdValue, so media keys can be sent.
 */
public final class ServiceConnectionHolder {
    public StyleHolder owner;
    public b_2 connection;

    public final void onConnected() {
        StyleHolder holder = owner;
        // Nothing happens unless an owner is set and its backgroundTintInfo is an m_2, the object
        // the session token is read from.
        if (holder == null || !(holder.backgroundTintInfo instanceof m_2)) {
            return;
        }
        Context context = holder.tintInfo instanceof WeakReference ? (Context) ((WeakReference) holder.tintInfo).get() : null;
        ConnectionCallbackBase listener = holder.auxTintInfo instanceof WeakReference ? (ConnectionCallbackBase) ((WeakReference) holder.auxTintInfo).get() : null;
        // Context and listener are held weakly: a collected context stops here, while a null
        // listener still goes on into the callback.
        if (context == null) {
            return;
        }
        try {
            MediaSession.Token token = ((m_2) holder.backgroundTintInfo).a.b.getSessionToken();
            s_2 controller = new s_2(context, token);
            MediaControllerCallback callback = new MediaControllerCallback(listener);
            controller.P(callback);
            holder.view = controller;
            holder.tintManager = callback;
            holder.tintResIdValue = 1;
        } catch (Exception e) {
            Log.e("MediaBrowserCompat", "Failed to create the media controller", e);
        }
    }

    public final void onConnectionSuspended() {
        if (owner != null) {
            owner.tintResIdValue = 0;
        }
    }

    public final void onConnectionFailed() {
        Log.d("MediaBrowserCompat", "Connection to the media service failed.");
        if (owner != null) {
            owner.tintResIdValue = 0;
        }
    }
}
