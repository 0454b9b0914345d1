package ltd.zank.common.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.handler.ComponentHandler;

/**
 * Service that an update check runs in. Its handler stops the service when it gets message 0,
 * which the service sends once a start request has been handled.
 */
public class DownloadService extends Service {
    public ComponentHandler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new ComponentHandler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.sendEmptyMessage(0);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
