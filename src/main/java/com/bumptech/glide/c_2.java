package com.bumptech.glide;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

/**
 * Ad callback: each ad holder reports its events here, and subclasses override the ones they
 * handle. The static part holds the flags and the last issued timestamp that screens share.
 */
public abstract class c_2 {
    /** Set when the equalizer is switched outside the equalizer tab, so the tab refreshes once. */
    public static boolean b;
    /** While set, volume broadcasts leave the volume tab alone. */
    public static boolean c;
    /** Set when the volume changes outside the volume tab, so the tab refreshes once. */
    public static boolean d;
    /** Last issued timestamp; every new one is strictly greater. */
    public static long e;

    /** Clicked. */
    public void t() {
    }

    /** Closed. */
    public void u() {
    }

    /** Impression. */
    public void v() {
    }

    /** Failed to load or show, with the reason. */
    public void w(String message) {
    }

    /** Loaded. */
    public void x(Context context) {
    }

    /** Shown, or with false not shown. */
    public void y(boolean shown) {
    }

    /** Load requested. */
    public void z(Context context) {
    }

    public static ColorStateList m(Context context, int resource) {
        return ContextCompat.getColorStateList(context, resource);
    }

    /**
     * Refreshes both home-screen widgets: each provider rebuilds its views from the stored state on
     * any broadcast it receives.
     */
    public static void E(Context context) {
        String widgetPackage = "equalizer.bassbooster.volumebooster.soundeffect.widget.";
        for (String provider : new String[]{"EqualizerWidgetProvider", "BoosterWidgetProvider"}) {
            Intent intent = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
            intent.setComponent(new ComponentName(context, widgetPackage + provider));
            context.sendBroadcast(intent);
        }
    }

    public static void F(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }

    /**
     * Refreshes the widgets through the application context that e_2 holds; does nothing before
     * the application has set it.
     */
    public static void G() {
        Context context = e_2.i;
        if (context != null) {
            E(context);
        }
    }

    /** Sends a widget or notification action to the app's own receivers. */
    public static void k(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * True on short (wide) screens, where the wide variants of the theme assets are used.
     */
    public static boolean K(Context context) {
        return app.util3.AppUtils.isShortScreen(context);
    }
}
