/*
 * Holds the state and helpers shared by each ad type: a callback for lifecycle notifications, a
 * loading flag, a per-day click counter and paid-event reporting. Click counting and the limit
 * check both read is_support_click_limit to decide whether limiting applies. They look first in
 * the remote common_config when d_2.Q allows it, and otherwise in the stored extends_data.
 * recordAdClick increments have_click_ad_times, and isClickLimitReached resets that count when the
 * day changes before comparing it against ad_click_times. logPaidEvent sends each paid event to
 * analytics and to the hooks in AdsConfigurer.cache.
 */
package ads.admob;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.internal.measurement.zzef;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.setup.AdsConfigurer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.logging.LogHandle;
import config.remote.RemoteConfigHelper;

public abstract class BaseAd {
    /**
     * May be null; the listeners in this package check it before each call.
     */
    public c_2 callback;
    public boolean loading;

    /* -1 until read from the remote config; any other value than 0 disables paid event reporting. */
    public int closePaidEvent = -1;

    public abstract String getConfigKey(Context context);

    public abstract String getAdName();

    /* Drops the loaded ad and clears loading; each ad type that keeps a view or a native ad overrides it. */
    public void destroyAd(Context context) {
        loading = false;
    }

    /**
     * Ends a load attempt with a fixed click-limit message: it clears loading and passes the text
     * to the callback's w, as the load-failure listeners do with the error message.
     */
    public final void handleLoadFailed(Context context) {
        loading = false;
        c_2 listener = callback;
        if (listener != null) {
            listener.w("load failed,click limit!");
        }
        AdsConfigurer.logMessage(context, getAdName() + ":onAdFailedToLoad load failed,click limit!");
    }

    public final void recordAdClick(Context context) {
        boolean clickLimitSupported;
        resolve: {
            // The remote common config wins when it carries the flag, else the stored server data is used.
            if (d_2.Q(context)) {
                try {
                    // Because the literal is empty, the key is always common_config.
                    String key = TextUtils.isEmpty("") ? "common_config" : "";
                    String commonConfig = RemoteConfigHelper.getInstance().getString(key, "");
                    if (!TextUtils.isEmpty(commonConfig)) {
                        JSONObject config = new JSONObject(commonConfig);
                        if (config.has("is_support_click_limit")) {
                            clickLimitSupported = config.optBoolean("is_support_click_limit", false);
                            // A present key ends the search even when its value is false. A
                            // missing key, an empty config or a parse error falls through to
                            // extends_data.
                            break resolve;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String extendsData = d_2.v(context).getString("extends_data", "");
            if (extendsData.equals("")) {
                // No stored data, a missing key or unreadable JSON means the click is not counted.
                return;
            }
            try {
                JSONObject config = new JSONObject(extendsData);
                if (!config.has("is_support_click_limit")) {
                    return;
                }
                clickLimitSupported = config.optBoolean("is_support_click_limit", false);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        if (clickLimitSupported) {
            // The count is read, incremented and written with apply(), which saves asynchronously;
            // 3 stored clicks become 4.
            int clickTimes = d_2.v(context).getInt("have_click_ad_times", 0);
            SharedPreferences.Editor edit = d_2.v(context).edit();
            int newClickTimes = clickTimes + 1;
            edit.putInt("have_click_ad_times", newClickTimes).apply();
            AdsConfigurer.logMessage(context, getAdName() + ":set clicked times " + newClickTimes);
        }
    }

    /**
     * Builds the JSON for the paid-event JSON hook. n joins name, unit id and admob, so Banner and
     * u1 give Banner_u1_admob. v divides value.c by 1,000,000, so 2500 becomes 0.0025. t appends
     * the current millisecond count to the unit id, and e3, e4, e5 and ej stay empty.
     */
    public final JSONObject buildPaidEventJson(AdValue value, String adUnitId, String adNetwork, String format) throws JSONException {
        JSONObject json = new JSONObject();
        StringBuilder sb = new StringBuilder();
        sb.append(getAdName());
        sb.append('_');
        sb.append(adUnitId);
        sb.append('_');
        sb.append("admob");
        json.put("n", sb.toString());
        json.put("a", "p");
        json.put("e1", format);
        json.put("e2", adNetwork);
        json.put("e3", "");
        json.put("e4", "");
        json.put("e5", "");
        json.put("ej", "");
        json.put("v", value.c / 1000000.0d);
        json.put("t", adUnitId + System.currentTimeMillis());
        json.put("cu", value.b);
        json.put("p", "admob");
        return json;
    }

    public final boolean isClickLimitReached(Context context) {
        boolean remoteConfigEnabled = d_2.Q(context);
        boolean limitReached = false;
        boolean clickLimitSupported;
        resolve: {
            if (remoteConfigEnabled) {
                try {
                    String key = TextUtils.isEmpty("") ? "common_config" : "";
                    String commonConfig = RemoteConfigHelper.getInstance().getString(key, "");
                    if (!TextUtils.isEmpty(commonConfig)) {
                        JSONObject config = new JSONObject(commonConfig);
                        if (config.has("is_support_click_limit")) {
                            clickLimitSupported = config.optBoolean("is_support_click_limit", false);
                            break resolve;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String extendsData = d_2.v(context).getString("extends_data", "");
            if (!extendsData.equals("")) {
                try {
                    JSONObject config = new JSONObject(extendsData);
                    if (config.has("is_support_click_limit")) {
                        clickLimitSupported = config.optBoolean("is_support_click_limit", false);
                    } else {
                        clickLimitSupported = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    clickLimitSupported = false;
                }
            } else {
                // Unlike recordAdClick, every missing or unreadable source resolves to false here,
                // so the limit is only enforced after an explicit true.
                clickLimitSupported = false;
            }
        }
        if (!clickLimitSupported) {
            return false;
        }
        long lastStartTime = d_2.v(context).getLong("last_start_click_ad_time", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        Locale locale = Locale.ENGLISH;
        // Both times are formatted as yyyy-MM-dd in the default time zone, so they are compared by
        // calendar day. A stored 0, used when nothing was saved, falls on the epoch day and never
        // matches today, so the first check always resets.
        SimpleDateFormat lastDayFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        Date lastDate = new Date();
        lastDate.setTime(lastStartTime);
        String lastDay = lastDayFormat.format(lastDate);
        SimpleDateFormat todayFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        Date today = new Date();
        today.setTime(currentTimeMillis);
        // A new day starts a fresh click count.
        if (!lastDay.equals(todayFormat.format(today))) {
            // The reset writes a count of 0 and the current time as the new start, then reports
            // the limit as not reached.
            d_2.v(context).edit().putInt("have_click_ad_times", 0).apply();
            d_2.v(context).edit().putLong("last_start_click_ad_time", System.currentTimeMillis()).apply();
            return false;
        }
        int clickTimes = d_2.v(context).getInt("have_click_ad_times", 0);
        AdsConfigurer.logMessage(context, getAdName() + ":click times " + clickTimes);
        // With the empty literal, the second branch runs, taking the value d_2.q gives for
        // ad_click_times with 10 passed in. The check is inclusive: 10 clicks against 10 returns
        // true, and 9 returns false.
        int maxClickTimes = !TextUtils.isEmpty("") ? d_2.q(context, "", "ad_click_times", 10)
                : d_2.q(context, null, "ad_click_times", 10);
        if (clickTimes >= maxClickTimes) {
            limitReached = true;
        }
        return limitReached;
    }

    public final void logPaidEvent(Context context, AdValue adValue, String adUnitId, String adNetwork, String format) {
        try {
            // closePaidEvent is read once and kept in the field, so later changes to the setting
            // are not seen by this instance.
            if (this.closePaidEvent == -1) {
                this.closePaidEvent = d_2.q(context, null, "closePaidEvent", 0);
            }
            if (this.closePaidEvent != 0) {
                return;
            }
            Bundle bundle = new Bundle();
            // Same scaling as the JSON v field, while the currency here is the fixed USD.
            bundle.putDouble("value", adValue.c / 1000000.0d);
            bundle.putString("currency", "USD");
            bundle.putString("adUnitId", adUnitId);
            bundle.putString("format", format);
            Integer precision = adValue.a;
            // Values 0 to 3 of adValue.a map to the four names; null or any other value gives
            // Invalid.
            bundle.putString("precisionType",
                    precision != null && precision.intValue() == 0 ? "UNKNOWN"
                    : precision != null && precision.intValue() == 1 ? "ESTIMATED"
                    : precision != null && precision.intValue() == 2 ? "PUBLISHER_PROVIDED"
                    : precision != null && precision.intValue() == 3 ? "PRECISE" : "Invalid");
            bundle.putString("adNetwork", adNetwork);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            zzef measurement = firebaseAnalytics.a;
            measurement.zzy("Ad_Impression_Revenue", bundle);
            Boolean cachedProEnabled = d_2.f;
            boolean proEnabled;
            // The pro flag is kept in d_2.f after the first read of taichi_pro_enable from
            // sp_tai_chi, opened in private mode (0). Storage is therefore read at most once while
            // d_2.f stays set.
            if (cachedProEnabled != null) {
                proEnabled = cachedProEnabled;
            } else {
                if (d_2.g == null) {
                    d_2.g = context.getSharedPreferences("sp_tai_chi", 0);
                }
                SharedPreferences taiChiPrefs = d_2.g;
                Boolean enabled = taiChiPrefs.getBoolean("taichi_pro_enable", false);
                d_2.f = enabled;
                proEnabled = enabled;
            }
            if (proEnabled) {
                // A second event with the same bundle is logged only when the pro flag is true.
                measurement.zzy("Ad_Impression_Revenue_Pro", bundle);
            }
            LogHandle hooks = AdsConfigurer.cache;
            Function2 paidEventCallback = (Function2) hooks.paidEventCallback;
            if (paidEventCallback != null) {
                paidEventCallback.invoke(context, bundle);
            }
            // The JSON is built only when its hook is registered, so no work is done otherwise.
            if ((Function1) hooks.paidEventJsonCallback != null) {
                JSONObject paidEventJson = buildPaidEventJson(adValue, adUnitId, adNetwork, format);
                Function1 paidEventJsonCallback = (Function1) hooks.paidEventJsonCallback;
                if (paidEventJsonCallback != null) {
                    paidEventJsonCallback.invoke(paidEventJson);
                }
            }
            e_2.c(context, bundle);
        } catch (Throwable th) {
            // Any failure, including one inside a hook, is printed and swallowed so that reporting
            // never breaks the caller.
            th.printStackTrace();
        }
    }
}
