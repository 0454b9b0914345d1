package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.core.math.MathUtils;
import androidx.core.widget.TextViewCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Animated drawable transition: H starts it and I stops it; e and B report and run the reverse.
 * The static part holds the application context, the current activity and the shared helpers.
 */
public abstract class e_2 {
    /** Application context, set by the application and by the first ad load. */
    public static Context i;
    /** Activity last created or resumed. */
    public static Activity j;

    public abstract void H();

    public abstract void I();

    public boolean e() {
        return false;
    }

    public void B() {
    }

    /**
     * Adds one paid impression's value to the revenue total kept in the sp_tai_chi preferences.
     * When the total reaches 0.01 it is logged as one Total_Ads_Revenue_001 event and starts again
     * from 0.
     */
    public static void c(Context context, Bundle bundle) {
        SharedPreferences prefs = context.getSharedPreferences("sp_tai_chi", 0);
        float total = prefs.getFloat("TaichiTroasCache", 0.0f) + (float) bundle.getDouble("value");
        if (total >= 0.01f) {
            Bundle params = new Bundle();
            params.putDouble("value", total);
            params.putString("currency", "USD");
            FirebaseAnalytics.getInstance(context).logEvent("Total_Ads_Revenue_001", params);
            total = 0.0f;
        }
        prefs.edit().putFloat("TaichiTroasCache", total).apply();
    }

    public static void D(TextView textView, ColorStateList tint) {
        TextViewCompat.setCompoundDrawableTintList(textView, tint);
    }

    public static void G(View view, CharSequence tooltipText) {
        TooltipCompat.setTooltipText(view, tooltipText);
    }

    /** Keeps the application context; the first context given wins. */
    public static void i(Context context) {
        if (i == null) {
            i = context.getApplicationContext();
        }
    }

    public static int j(int value, int min, int max) {
        return MathUtils.clamp(value, min, max);
    }

    /** Default edge-lighting colours, the same three the border view starts with. */
    public static List o(Context context) {
        List colors = new ArrayList();
        colors.add("#00E0FF");
        colors.add("#544FFF");
        colors.add("#FF2E79");
        return colors;
    }

    public static void t(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }
}
