/*
 * When the keep-alive service's binder dies, binds it again using the application and connection
 * kept on ServiceBinder, but only while a bind is in place; the new bind result replaces the bound
 * flag.
 */
package keepalive;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.support.AppUtils;
import equalizer.bassbooster.volumebooster.soundeffect.alive.BinderDeathService;
import service.ServiceBinder;

/**
 * Binds the keep-alive service again when its binder dies.
 */
public final class DeathRecipient implements IBinder.DeathRecipient {
    @Override
    public final void binderDied() {
        AppUtils.logError("BinderDeathManger: binderDied");
        Application application = ServiceBinder.application;
        // With no application, or with bound already false, there is nothing to restore; a rebind
        // that returns false clears bound, so later deaths skip it.
        if (application == null || !ServiceBinder.bound) {
            return;
        }
        try {
            ServiceBinder.bound = application.bindService(new Intent(application, BinderDeathService.class),
                    ServiceBinder.connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            com.bumptech.glide.e_2.t("bindServiceError", e);
        }
    }
}
