package app.config;

import android.content.Context;
import android.util.Log;

import app.callbacks.DebugConfigStore;
import app.collections.Checks;
import app.util2.AppUtils;

import config.remote.RemoteConfigHelper;


import settings.AppSettingsProvider;

import text.split.Strings;

import tracking.EventTracker;

public final class RemoteConfig {
    public static volatile RemoteConfig instance;

    /**
     * Each static key pairs with the instance field after it; loadConfig passes the key together
     * with the field's current value, so each initializer serves as the default.
     */
    public static final String adCountKey = AppUtils.decodeString("", "");
    /**
     * Stored as text and never parsed inside this class.
     */
    public String adCount = String.valueOf(3);

    public final String tag = AppUtils.decodeString("", "");

    public static final String adIntervalKey = AppUtils.decodeString("", "");
    /**
     * Replaced in loadConfig only when the fetched text is non-blank and parses as a long.
     */
    public long adInterval = 120000;

    public static final String exitKey = AppUtils.decodeString("", "");
    public String exitFlag = "1";

    public static final String rewardKey = AppUtils.decodeString("", "");
    public String rewardFlag = "1";

    public static final String interstitialKey = AppUtils.decodeString("", "");
    public String interstitialFlag = "1";

    public static final String splashKey = AppUtils.decodeString("", "");
    public String splashFlag = "1";

    public static final String videoAdKey = AppUtils.decodeString("", "");
    public String videoAdFlag = "1";

    public static final String nativeKey = AppUtils.decodeString("", "");
    public String nativeFlag = "1";

    public static final String mainBannerKey = AppUtils.decodeString("", "");
    public String mainBannerFlag = "1";

    public static final String featureFlagKey = AppUtils.decodeString("", "");
    public String featureFlag = "1";

    public static final String featureSwitchKey = AppUtils.decodeString("", "");
    public String featureSwitch = "1";

    public static final String preInstallNativeKey = AppUtils.decodeString("", "");
    public String preInstallNativeFlag = "1";

    public final int retryCount = 3;
    public final int maxAttempts = 3;

    public static final String rateUsKey = AppUtils.decodeString("", "");
    /**
     * Off by default; every other switch field starts as "1".
     */
    public String rateUsFlag = "0";
    public static final String rateUsDelayKey = AppUtils.decodeString("", "");
    /**
     * Stays 0 until loadConfig reads a non-blank whole-number remote value.
     */
    public long rateUsDelay;

    public static final AppSettingsProvider limitPolicy = new AppSettingsProvider(10, 0);

    public static final String guideLoadingTimeKey = AppUtils.decodeString("", "");
    public final int guideLoadingTimeDefault = 15;
    /**
     * Whole seconds as text; getGuideFullLoadingTimeMs turns it into milliseconds.
     */
    public String guideLoadingTime = String.valueOf(guideLoadingTimeDefault);

    public final long memoryRequiredDefault = 50;
    public String memoryRequired = String.valueOf(memoryRequiredDefault);
    public static final String memoryRequiredKey = AppUtils.decodeString("", "");

    /* Longest wait of the open-ad loading screen in ms; 0 shows the looping animation instead of the bar. */
    public long loadTimeMax;

    public static final String guideKey = AppUtils.decodeString("", "");
    public String guideFlag = "1";

    public static final String splashFullKey = AppUtils.decodeString("", "");
    public String splashFullSwitch = "1";

    public static final String preInstallGuideKey = AppUtils.decodeString("", "");
    public String preInstallGuideFlag = "1";

    public static final String preInstallMainNativeKey = AppUtils.decodeString("", "");
    public String preInstallNativeSwitch = "1";

    public static final String loadTimeMaxKey = AppUtils.decodeString("", "");

    public boolean isMainBannerEnabled() {
        // Any value except exactly "0" counts as on, so "", "2" or "true" all enable the banner.
        boolean ab = !Checks.areEqual(mainBannerFlag, "0");
        String logAb = "Main Banner：" + ab;
        if (app.support.AppUtils.debugEnabled) {
            Log.d(tag, logAb);
        }
        return ab;
    }

    public boolean isPreInstallNativeEnabled() {
        boolean ab = Checks.areEqual(preInstallNativeFlag ,"1");
        String logAb = "PreInstall OpenAd Native："+ ab;
        if (app.support.AppUtils.debugEnabled) {
            Log.d(tag, logAb);
        }
        return ab;
    }

    public boolean isAdEnabled() {
        // Tests the reward switch, and only an exact "1" enables it, so "01" or " 1" read as off.
        boolean ab = Checks.areEqual(rewardFlag, "1");
        String logAb = "Reward Ad：" + ab;
        if (app.support.AppUtils.debugEnabled) {
            Log.d(tag, logAb);
        }
        return ab;
    }

    public boolean isVideoAdEnabled() {
        boolean ab = Checks.areEqual(videoAdFlag, "1");
        String logAb = "Video Ad：" + ab;
        if (app.support.AppUtils.debugEnabled) {
            Log.d(tag, logAb);
        }
        return ab;
    }

    public long getGuideFullLoadingTimeMs() {
        // Worked cases: "20" returns 20000, "" logs and returns 15000, and "abc" or "9999999999"
        // make parseInt throw, so the error is reported and 15000 is returned. "-5" returns -5000
        // because no range check is made.
        int length = guideLoadingTime.length();
        long def = guideLoadingTimeDefault * 1000L;
        if (length == 0) {
            String loadingTime = guideLoadingTimeDefault + "";
            String logLoadingTime = "Guide Full Loading Time：" + loadingTime;
            if (app.support.AppUtils.debugEnabled) {
                Log.d(tag, logLoadingTime);
            }
        } else {
            try {
                int seconds = Integer.parseInt(guideLoadingTime);
                String loadingTime = seconds + "";
                String logLoadingTime = "Guide Full Loading Time：" + loadingTime;
                if (app.support.AppUtils.debugEnabled) {
                    Log.d(tag, logLoadingTime);
                }
                def = seconds * 1000L;
            } catch (Exception e) {
                com.bumptech.glide.e_2.t(AppUtils.decodeString("", ""), e);
                String loadingTime = guideLoadingTimeDefault + "";
                String logLoadingTime = "Guide Full Loading Time：" + loadingTime;
                if (app.support.AppUtils.debugEnabled) {
                    Log.d(tag, logLoadingTime);
                }
                def = guideLoadingTimeDefault * 1000L;
            }
        }
        return def;
    }

    /**
     * Cases: "128" returns 128, while "" and text such as "50MB" return the default of 50.
     */
    public long getMemoryRequired() {
        int length = memoryRequired.length();
        long def = memoryRequiredDefault;
        if (length == 0) {
            String logMessage = "Memory Required：" + def + "";
            if (app.support.AppUtils.debugEnabled) {
                Log.d(tag, logMessage);
            }
        } else {
            try {
                // The raw text is logged before parsing, so a bad value appears in the log ahead
                // of its error report.
                String message = "Memory Required：" + memoryRequired + "";
                if (app.support.AppUtils.debugEnabled) {
                    Log.d(tag, message);
                }
                def = Long.parseLong(memoryRequired);
            } catch (Exception e) {
                com.bumptech.glide.e_2.t(AppUtils.decodeString("", ""), e);
                String logMessage = android.support.v4.media.c_2.l(new StringBuilder("Memory Required："), def, "");
                if (app.support.AppUtils.debugEnabled) {
                    Log.d(tag, logMessage);
                }
            }
        }
        return def;
    }

    public boolean isRateUsOpened() {
        boolean ab = Checks.areEqual(rateUsFlag, "1");
        // Every call, including those made through the aliases below, sends a tracking event with
        // the result.
        EventTracker.track("isOpenRateUs：", ab);
        return ab;
    }

    // The same switches under the names the screens use.
    public boolean isBannerEnabled() {
        return isMainBannerEnabled();
    }

    public boolean isRateEnabled() {
        return isRateUsOpened();
    }

    public boolean isAllowed() {
        return isRateUsOpened();
    }

    public boolean isEnabled() {
        return isRateUsOpened();
    }

    /**
     * Remote feature switches: 1 the feature flag, 2 the feature switch.
     */
    public boolean isEnabled(int feature) {
        switch (feature) {
            case 1:
                return Checks.areEqual(featureFlag, "1");
            case 2:
                return Checks.areEqual(featureSwitch, "1");
            default:
                // Any other number, such as 0 or 3, reports off.
                return false;
        }
    }

    public boolean canShowAds() {
        return isVideoAdEnabled();
    }

    public long getFullAdTimeout() {
        return getGuideFullLoadingTimeMs();
    }

    /**
     * Reads the fetched remote values again, e.g. after a screen has updated the server data.
     */
    public void fetch(Context context) {
        loadConfig(context);
    }

    public void refreshServerData(Context context) {
        loadConfig(context);
    }

    public void reload(Context context) {
        loadConfig(context);
    }

    /**
     * Each field's current value is passed as the fallback, so repeated calls build on the last
     * stored values rather than on the initializers.
     */
    public void loadConfig(Context context) {
        Checks.checkNotNullParameter(context, "context");
        DebugConfigStore.prefStore.getAnalyticsTracker(context);

        rateUsFlag = com.bumptech.glide.d_2.t(context, rateUsKey, rateUsFlag);

        adCount = com.bumptech.glide.d_2.t(context, adCountKey, adCount);

        interstitialFlag = com.bumptech.glide.d_2.t(context, interstitialKey, interstitialFlag);

        splashFlag = com.bumptech.glide.d_2.t(context, splashKey, splashFlag);

        exitFlag = com.bumptech.glide.d_2.t(context, exitKey, exitFlag);

        nativeFlag = com.bumptech.glide.d_2.t(context, nativeKey, nativeFlag);

        mainBannerFlag = com.bumptech.glide.d_2.t(context, mainBannerKey, mainBannerFlag);

        rewardFlag = com.bumptech.glide.d_2.t(context, rewardKey, rewardFlag);

        videoAdFlag = com.bumptech.glide.d_2.t(context, videoAdKey, videoAdFlag);

        guideLoadingTime = com.bumptech.glide.d_2.t(context, guideLoadingTimeKey, guideLoadingTime);

        guideFlag = com.bumptech.glide.d_2.t(context, guideKey, guideFlag);

        memoryRequired = com.bumptech.glide.d_2.t(context, memoryRequiredKey, memoryRequired);

        // The remote value is parsed as the type of the current value; on failure the current value stays
        Number rateUsDelayValue = rateUsDelay;
        // Blank text leaves the delay unchanged, and so does missing text, because the helper is
        // asked for "" as its default.
        String rateUsDelayText = RemoteConfigHelper.getInstance().getString(rateUsDelayKey, "");
        if (!Strings.isBlank(rateUsDelayText)) {
            try {
                // rateUsDelayValue starts as a boxed Long, so the last branch, Long.parseLong, is
                // the one that runs. For example, "30000" stores 30000, while "30s" or "1.5"
                // throw, the error is printed and the old value stays.
                if ((Object) rateUsDelayValue instanceof String) {
                    rateUsDelayValue = (Long) (Object) rateUsDelayText;
                } else if (rateUsDelayValue instanceof Double) {
                    rateUsDelayValue = (Long) (Object) Double.valueOf(Double.parseDouble(rateUsDelayText));
                } else if ((Object) rateUsDelayValue instanceof Boolean) {
                    rateUsDelayValue = (Long) (Object) Boolean.valueOf(Boolean.parseBoolean(rateUsDelayText));
                } else {
                    rateUsDelayValue = Long.parseLong(rateUsDelayText);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        rateUsDelay = rateUsDelayValue.longValue();

        // Parsed the same way as rateUsDelay: "60000" replaces the 120000 default, while "1e5"
        // throws and leaves it unchanged.
        Number adIntervalValue = adInterval;
        String adIntervalText = RemoteConfigHelper.getInstance().getString(adIntervalKey, "");
        if (!Strings.isBlank(adIntervalText)) {
            try {
                if ((Object) adIntervalValue instanceof String) {
                    adIntervalValue = (Long) (Object) adIntervalText;
                } else if (adIntervalValue instanceof Double) {
                    adIntervalValue = (Long) (Object) Double.valueOf(Double.parseDouble(adIntervalText));
                } else if ((Object) adIntervalValue instanceof Boolean) {
                    adIntervalValue = (Long) (Object) Boolean.valueOf(Boolean.parseBoolean(adIntervalText));
                } else {
                    adIntervalValue = Long.parseLong(adIntervalText);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adInterval = adIntervalValue.longValue();

        featureFlag = com.bumptech.glide.d_2.t(context, featureFlagKey, featureFlag);

        featureSwitch = com.bumptech.glide.d_2.t(context, featureSwitchKey, featureSwitch);

        preInstallNativeFlag = com.bumptech.glide.d_2.t(context, preInstallNativeKey, preInstallNativeFlag);

        splashFullSwitch = com.bumptech.glide.d_2.t(context, splashFullKey, splashFullSwitch);

        preInstallGuideFlag = com.bumptech.glide.d_2.t(context, preInstallGuideKey, preInstallGuideFlag);

        preInstallNativeSwitch = com.bumptech.glide.d_2.t(context, preInstallMainNativeKey, preInstallNativeSwitch);

        // The current value goes in as text, for example "0" on first load. A result that is not a
        // whole number is printed as an error and leaves loadTimeMax unchanged.
        String loadTimeMaxText = com.bumptech.glide.d_2.t(context, loadTimeMaxKey, String.valueOf(loadTimeMax));
        try {
            loadTimeMax = Long.parseLong(loadTimeMaxText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
