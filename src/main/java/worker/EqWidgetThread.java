package worker;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import java.lang.ref.WeakReference;

import equalizer.bassbooster.volumebooster.soundeffect.widget.EqualizerWidgetProvider;

/**
 * Moves the bars of the equalizer widgets. While the equalizer is open and the stored flag
 * allows it, every interval each bar gets a random level between the theme's minimum and
 * maximum; otherwise the bars are set to 0 once and left there. The provider refreshes the
 * fields on every broadcast.
 */
public final class EqWidgetThread extends Thread {
    public volatile EqualizerWidgetProvider provider;
    public volatile WeakReference<Context> contextRef;
    public volatile AppWidgetManager appWidgetManager;
    public volatile int[] appWidgetIds;
    public volatile boolean equalizerOpen;
    public volatile boolean equalizerFlag;
    public volatile long intervalMs;

    public EqWidgetThread(String name) {
        super(name);
        setDaemon(true);
    }

    @Override
    public final void run() {
        boolean barsAtRest = false;
        while (true) {
            EqualizerWidgetProvider widget = provider;
            Context context = contextRef != null ? contextRef.get() : null;
            AppWidgetManager manager = appWidgetManager;
            int[] ids = appWidgetIds;
            boolean animate = equalizerOpen && equalizerFlag;
            if (widget != null && context != null && manager != null && ids != null && (animate || !barsAtRest)) {
                for (int id : ids) {
                    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), widget.layoutId);
                    for (Integer barId : widget.progressBarIds) {
                        int span = Math.max(0, widget.volumeProgressMax - widget.volumeMin);
                        int level = animate ? widget.volumeMin + widget.random.nextInt(span + 1) : 0;
                        remoteViews.setProgressBar(barId.intValue(), widget.volumeMax, level, false);
                    }
                    manager.partiallyUpdateAppWidget(id, remoteViews);
                }
                barsAtRest = !animate;
            }
            try {
                Thread.sleep(Math.max(16L, intervalMs));
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
