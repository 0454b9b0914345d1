package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;

import mediaconnection.ServiceConnectionHolder;

/**
 * Media browser of another app's media service; a.b is the platform browser, which reports to the
 * holder's connection callback.
 */
public final class m_2 {
    public final Impl a;

    public m_2(Context context, ComponentName serviceComponent, ServiceConnectionHolder holder) {
        this.a = new Impl(new MediaBrowser(context, serviceComponent, holder.connection, null));
    }

    /**
     * Disconnects from the media service.
     */
    public final void a() {
        a.b.disconnect();
    }

    public static final class Impl {
        public final MediaBrowser b;

        public Impl(MediaBrowser browser) {
            this.b = browser;
        }
    }
}
