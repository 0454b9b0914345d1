/*
 * Implements a language picker that runs either as a first-run step for new users or from the app
 * for existing users; the isNewUser extra chooses between them. That flag drives the colors,
 * back-button visibility, analytics labels and where navigateNext goes. While alive, the activity
 * publishes itself in ServiceHolder.service and registers a callback with
 * LanguageSelectionNativeAd. onResume shows a Lottie placeholder while the native ad is pending,
 * showCardAd puts the ad in its container, and hideLoadingAnimation removes the placeholder.
 * navigateNext applies the adapter's selected language and opens MainActivity, and the two flags
 * survive recreation through the saved instance state.
 */
package equalizer.bassbooster.volumebooster.soundeffect.splash.lan;

import app.theme.ThemeActivityCallbacks;
import app.theme.ThemeUtils;

import app.files.UnitValue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import colors.ColorResolver;

import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.guide.SplashPrivacyActivity;

import config.PlayerMode;
import app.config.PlayerPreferences;
import app.config.PrefKeys;
import app.config.RemoteConfig;

import app.lang.LanguageAdapter;
import app.lang.LanguageBackClick;

import app.callbacks.DebugConfigStore;

import app.borderlight.click.UiActionRunnable;

import app.util.LocaleFocusHelper;

import ads.LanguageSelectionNativeAd;

import app.bridge.FlutterAnalytics;
import app.bridge.ServiceHolder;
import app.bridge.ServiceProvider;

import app.util2.AppUtils;



import app.dialog2.BaseEdgeToEdgeActivity;

import app.language.Language;

import app.navigation.HighlightGuideView;

import app.ui.support.AppServiceLocator;

import androidx.core.widget.ImageViewCompat;

import tracking.EventTracker;

import v4.ViewClickBinder;

import referrer.ReferrerStore;

import java.util.Objects;

public final class SplashLanActivity extends BaseEdgeToEdgeActivity implements ServiceProvider {

    /**
     * Read from the intent in initViews and from saved state in onRestoreInstanceState. True
     * selects first-run behavior; false selects the existing-user path.
     */
    public boolean isNewUser;
    // Shows the bubble guide on the confirm button; set by the opener of the page
    public boolean guidePending;
    /**
     * When true at the next onResume, that resume navigates onward instead of setting up the ad
     * placeholder. It is cleared first, so this happens once.
     */
    public boolean resumePending;
    public boolean adShowing;
    /**
     * Tracks the pause state: set in onPause, cleared in onResume.
     */
    public boolean isPaused;
    /**
     * Set at the end of initListeners, once the views and adapter are bound.
     */
    public boolean ready;

    public LanguageAdapter adapter;
    /**
     * Bound to the main looper, so runnables posted from onResume run on the UI thread after the
     * current frame's work.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public HighlightGuideView guideView;
    /**
     * Holds whichever placeholder onResume picked, banner or card. hideLoadingAnimation acts on
     * it.
     */
    public LottieAnimationView loadingView;

    public final void hideLoadingAnimation() {
        // Acts when the placeholder is visible or still animating. A view that is already gone and
        // stopped is left alone.
        if ((loadingView != null && loadingView.getVisibility() == View.VISIBLE) ||
                (loadingView != null && loadingView.isAnimating())) {
            if (loadingView != null) {
                loadingView.cancelAnimation();
            }

            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final Integer getTopViewId() {
        return R.id.cl_content;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_splash_lan;
    }

    /**
     * Handed to LanguageSelectionNativeAd in initViews, so the ad can call back into this
     * activity.
     */
    public final ThemeActivityCallbacks listener = new ThemeActivityCallbacks(this, 3);

    @Override
    public final void onCreate(Bundle bundle) {
        // The theme is applied before super.onCreate, so views created during base-class setup
        // already use it.
        ThemeUtils.applyDefaultTheme(this);
        super.onCreate(bundle);
    }

    public static final int defaultFlag;
    public static final int lanCheck = 0;
    public static final int state = 0;
    public static final int DEFAULT_STATE = 0;

    static {
        defaultFlag = 0;
    }

    @Override
    public final void initViews() {
        if (app.support.AppUtils.debugEnabled) {
            Log.d("ad_log", "Enter LanguageActivity");
        }
        // Static reference to this activity for the bridge; onDestroy clears it after
        // super.onDestroy.
        ServiceHolder.service = this;
        LanguageSelectionNativeAd.listener = listener;
        AppServiceLocator preferencesHolder = PlayerPreferences.preferenceManager;
        // A stored player mode below the MINIMUM ordinal is raised to 1; higher modes are kept.
        if (preferencesHolder.getAdsPrefs(this).getPlayerMode() < PlayerMode.MINIMUM.ordinal()) {
            preferencesHolder.getAdsPrefs(this).setPlayerMode(1);
        }
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // With no extras at all, the page behaves as the existing-user path.
            this.isNewUser = extras.getBoolean(AppUtils.decodeString("", ""));
        } else {
            this.isNewUser = false;
        }

        extras = this.getIntent().getExtras();
        // False when the intent has no extras.
        this.guidePending = extras != null ? extras.getBoolean(PrefKeys.getFirstKey()) : false;
        // New users log a "Language_PV" page view. A second "Preinstall_NewUser" event is added
        // only when ReferrerStore reports install type 2.
        if (this.isNewUser) {
            Application application = app.support.AppUtils.application;
            if (application != null) {
                // The literal "action" is not empty, so the EventTracker.trackEvent branch is the
                // one taken. The same holds for every copy of this check below.
                if (TextUtils.isEmpty("action")) {
                    app.support.AppUtils.logAnalyticsEvent(application, "NewUser", null, true);
                } else {
                    EventTracker.trackEvent("action", "Language_PV", application, "NewUser", true);
                }
            }
            DebugConfigStore.prefStore.getAnalyticsTracker(this);
            if (ReferrerStore.getInstallType() == 2) {
                Application preinstallApplication = app.support.AppUtils.application;
                if (preinstallApplication != null) {
                    if (TextUtils.isEmpty("action")) {
                        app.support.AppUtils.logAnalyticsEvent(preinstallApplication, "Preinstall_NewUser", null, true);
                    } else {
                        EventTracker.trackEvent("action", "Language_PV", preinstallApplication, "Preinstall_NewUser", true);
                    }
                }
            }
        }

    }

    @Override
    public final boolean isLightStatusBars() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // New users always get light status-bar icons. Otherwise the theme's theme_light
            // attribute decides, and it counts only when it resolves to a non-zero boolean.
            if (extras.getBoolean(AppUtils.decodeString("", ""))) {
                return true;
            }
        }

        try {
            TypedValue value = new TypedValue();
            this.getTheme().resolveAttribute(R.attr.theme_light, value, true);
            // 18 is TypedValue.TYPE_INT_BOOLEAN
            if (value.type == 18) {
                if (value.data != 0) {
                    return true;
                }

            }
        } catch (Exception e) {
            // A resolution failure is logged and the method falls through to false.
            com.bumptech.glide.e_2.t("resolveError", e);
        }

        return false;
    }

    @Override
    public final void initListeners() {
        // Background choice: new users get the fixed white_eceffa color, themes "cost2" and
        // "cost3" get solid colors, and any other theme gets a scaled "bg_page" preview laid out
        // on a 375 by 667 reference size.
        View content = this.findViewById(R.id.cl_content);
        if (content != null) {
            if (this.isNewUser) {
                content.setBackgroundResource(R.color.white_eceffa);
            } else {
                Context context = content.getContext();
                String themeName = ThemeUtils.getThemeName(context);
                if (Objects.equals(themeName, "cost2")) {
                    content.setBackgroundColor(ColorResolver.getColor(content.getContext(), R.color.color_eff3fc));
                } else if (Objects.equals(themeName, "cost3")) {
                    content.setBackgroundColor(ColorResolver.getColor(content.getContext(), R.color.color_eff2f3));
                } else {
                    Context previewContext = content.getContext();
                    AppUtils.loadScaledPreview(content, previewContext, themeName, "bg_page", 2131165358, 375.0F, 667.0F);
                }
            }
        }

        View backView = (AppCompatImageView) this.findViewById(R.id.iv_back);
        if (backView != null) {
            // New users have no back button, because this page is part of their first-run flow.
            backView.setVisibility(!this.isNewUser ? View.VISIBLE : View.GONE);
            ViewClickBinder.bind(backView, new LanguageBackClick(this, 0));
        }

        TextView titleView = (AppCompatTextView) this.findViewById(R.id.tv_lan);
        int tintColor = R.color.white;
        if (titleView != null) {
            if (this.isNewUser) {
                titleView.setTextColor(ColorResolver.getColor(this, R.color.black));
            } else {
                // Existing users take the color from the theme's language_title attribute, with
                // white passed as the fallback.
                int resourceId = app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.language_title, R.color.white);

                titleView.setTextColor(ColorResolver.getColor(this, resourceId));
            }
        }

        AppCompatImageView selectedView = (AppCompatImageView) this.findViewById(R.id.iv_lan_selected);
        if (selectedView != null) {
            if (this.isNewUser) {
                ImageViewCompat.setImageTintList(selectedView, com.bumptech.glide.c_2.m(this, R.color.black));
            } else {
                tintColor = app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.language_title, R.color.white);

                ImageViewCompat.setImageTintList(selectedView, com.bumptech.glide.c_2.m(this, tintColor));
            }

            // The back button and the selected-language icon share one click class, told apart by
            // codes 0 and 1.
            ViewClickBinder.bind(selectedView, new LanguageBackClick(this, 1));
        }

        RecyclerView languageList = (RecyclerView) this.findViewById(R.id.rcv_lan);
        if (languageList != null) {
            // The adapter receives isNewUser; navigateNext later reads its data at
            // getSelectedPosition().
            this.adapter = new LanguageAdapter(this.isNewUser, this);
            languageList.setAdapter(this.adapter);
            languageList.setLayoutManager(new LinearLayoutManager(this));
        }
        this.ready = true;

    }

    @Override
    public final void onResume() {
        super.onResume();
        this.isPaused = false;
        // A pending navigation skips the ad setup for this resume entirely.
        if (this.resumePending) {
            this.resumePending = false;
            this.navigateNext(false);
        } else {
            this.handler.post(new UiActionRunnable(this, 12));
            LanguageSelectionNativeAd nativeAd = LanguageSelectionNativeAd.instance;
            // The placeholder is shown only when the ad may be shown and no ad view exists yet, so
            // a page whose ad is already built is not covered again after a pause.
            if (nativeAd.shouldShow(this) && nativeAd.nativeAdView == null) {
                DebugConfigStore.prefStore.getAnalyticsTracker(this);
                String adjustValue = (String) FlutterAnalytics.userProperties.get(AppUtils.decodeString("", ""));
                // The comparison picks the banner-style or card-style placeholder. showCardAd
                // computes the same value and passes it to nativeAd.show, so the placeholder
                // matches the ad layout.
                boolean isAdjustAd = !Objects.equals(AppUtils.decodeString("", ""), adjustValue);
                EventTracker.logFlag("isAdjustAd: ", isAdjustAd);
                if (isAdjustAd) {
                    LottieAnimationView bannerLoading = (LottieAnimationView) this.findViewById(R.id.loading_view_banner);
                    this.loadingView = bannerLoading;
                    if (bannerLoading != null) {
                        if (this.isNewUser) {
                            bannerLoading.setBackgroundResource(R.color.gray_353b51);
                            bannerLoading.setAnimation("loading_banner_sb.json");
                        } else {
                            // Existing users take the background and animation file from theme
                            // attributes, with the given resource and file name as fallbacks.
                            bannerLoading.setBackgroundResource(app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.ad_lan_banner_layout_bg, R.color.white));
                            bannerLoading.setAnimation(app.util3.AppUtils.resolveStringAttr(this, R.attr.ad_lan_banner_loading_filename,
                                    "loading_banner_sw.json"));
                        }

                        // Mirror the animation for right-to-left languages
                        bannerLoading.setScaleX(LocaleFocusHelper.isRtl(this) ? -1.0F : 1.0F);
                        bannerLoading.playAnimation();
                        bannerLoading.setVisibility(View.VISIBLE);
                    }
                } else {
                    LottieAnimationView cardLoading = (LottieAnimationView) this.findViewById(R.id.loading_view_card);
                    this.loadingView = cardLoading;
                    if (cardLoading != null) {
                        if (this.isNewUser) {
                            cardLoading.setBackgroundResource(R.color.white);
                            cardLoading.setAnimation("loading_card_w.json");
                        } else {
                            cardLoading.setBackgroundResource(app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.ad_lan_card_layout_bg, R.color.colorPrimary));
                            cardLoading.setAnimation(app.util3.AppUtils.resolveStringAttr(this, R.attr.ad_lan_card_loading_filename, "loading_card_b.json"));
                        }

                        cardLoading.setScaleX(LocaleFocusHelper.isRtl(this) ? -1.0F : 1.0F);
                        cardLoading.playAnimation();
                        cardLoading.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The placeholder is removed on pause. The next onResume recreates it if the ad view is
        // still null.
        this.isPaused = true;
        this.hideLoadingAnimation();
    }

    @Override
    public final void onDestroy() {
        // The ad is released before super.onDestroy; the static service reference is cleared only
        // afterward.
        LanguageSelectionNativeAd.instance.destroyAd(this);
        super.onDestroy();
        ServiceHolder.service = null;
    }

    public final void showCardAd() {
        app.support.AppUtils.logError("ad_log flutter showCardAd");
        // The limiter is told of a show on every call, before shouldShow is checked.
        RemoteConfig.limitPolicy.getLimiter().onShow(this);
        ViewGroup container = (ViewGroup) this.findViewById(R.id.ll_ad_container);
        LanguageSelectionNativeAd nativeAd = LanguageSelectionNativeAd.instance;
        if (nativeAd.shouldShow(this)) {
            container.setVisibility(View.VISIBLE);
            DebugConfigStore.prefStore.getAnalyticsTracker(this);
            String adjustValue = (String) FlutterAnalytics.userProperties.get(AppUtils.decodeString("", ""));
            boolean isAdjustAd = !Objects.equals(AppUtils.decodeString("", ""), adjustValue);
            EventTracker.logFlag("isAdjustAd: ", isAdjustAd);
            nativeAd.show(this, container, isAdjustAd);
            // Once the ad is handed to its container, the loading placeholder is removed.
            this.hideLoadingAnimation();
        }

    }

    // Asked over the Flutter channel, and by the native ad once it is loaded: show the ad card
    public final void proceed() {
        this.showCardAd();
    }

    // The native ad reports its card shown: the loading placeholder goes
    public final void refreshNativeAd() {
        this.hideLoadingAnimation();
    }

    // The confirm button of the bubble guide
    public final void handleResult(boolean trackPreinstall) {
        this.navigateNext(trackPreinstall);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys that initViews reads from the intent extras.
        outState.putBoolean(AppUtils.decodeString("", ""), this.isNewUser);
        outState.putBoolean(PrefKeys.getFirstKey(), this.guidePending);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Overwrites both flags with the values saved in onSaveInstanceState.
        this.isNewUser = savedInstanceState.getBoolean(AppUtils.decodeString("", ""));
        this.guidePending = savedInstanceState.getBoolean(PrefKeys.getFirstKey());
    }

    /**
     * New users log "Language_OK" and apply any selected language, then go to MainActivity unless
     * checkAndShowGuide takes over, and this page finishes. Existing users apply only a real
     * change, or clear the stored code when nothing is selected, then restart MainActivity in a
     * fresh task. trackPreinstall adds preinstall events only on the new-user path, and only for
     * install type 2.
     */
    public final void navigateNext(boolean trackPreinstall) {
        if (this.isNewUser) {
            Application application = app.support.AppUtils.application;
            if (application != null) {
                if (TextUtils.isEmpty("action")) {
                    app.support.AppUtils.logAnalyticsEvent(application, "NewUser", null, true);
                } else {
                    EventTracker.trackEvent("action", "Language_OK", application, "NewUser", true);
                }
            }
            AppServiceLocator debugHolder = DebugConfigStore.prefStore;
            if (trackPreinstall) {
                debugHolder.getAnalyticsTracker(this);
                if (ReferrerStore.getInstallType() == 2) {
                    AppUtils.trackPreinstallEvent("Language_OK");
                }
            }

            LanguageAdapter languageAdapter = this.adapter;
            Language selected;
            if (languageAdapter != null) {
                // The selected language comes from the adapter's data list at its selected
                // position.
                selected = (Language) languageAdapter.getData().get(languageAdapter.getSelectedPosition());
            } else {
                selected = null;
            }

            if (selected != null) {
                Application changeApplication = app.support.AppUtils.application;
                if (changeApplication != null) {
                    if (TextUtils.isEmpty("action")) {
                        app.support.AppUtils.logAnalyticsEvent(changeApplication, "NewUser", null, true);
                    } else {
                        EventTracker.trackEvent("action", "Language_Change", changeApplication, "NewUser", true);
                    }
                }
                if (trackPreinstall) {
                    debugHolder.getAnalyticsTracker(this);
                    if (ReferrerStore.getInstallType() == 2) {
                        AppUtils.trackPreinstallEvent("Language_Change");
                    }
                }

                // A selected language is always written for new users, even when it equals the
                // current language.
                LocaleFocusHelper.setAppLanguage(this, selected);
            }

            // A true result means the guide was shown instead; only a false result opens
            // MainActivity here.
            if (!PlayerPreferences.preferenceManager.checkAndShowGuide(this)) {
                this.startActivity(new Intent(this, MainActivity.class));
            }

            // Finishes in both cases, so Back from the next screen does not return to this page.
            this.finish();
        } else {
            Application application = app.support.AppUtils.application;
            if (application != null) {
                if (TextUtils.isEmpty("action")) {
                    app.support.AppUtils.logAnalyticsEvent(application, "Sidebar", null, true);
                } else {
                    EventTracker.trackEvent("action", "Language_OK", application, "Sidebar", true);
                }
            }
            // Both values are read before any change. With no stored language, getAppLanguage
            // still returns some language, so the first check below covers that case.
            boolean hasStoredLanguage = LocaleFocusHelper.hasStoredLanguage(this);
            Language currentLanguage = LocaleFocusHelper.getAppLanguage(this);
            LanguageAdapter languageAdapter = this.adapter;
            Language selected;
            if (languageAdapter != null) {
                selected = (Language) languageAdapter.getData().get(languageAdapter.getSelectedPosition());
            } else {
                selected = null;
            }

            UnitValue applied;
            if (selected != null) {
                // Example: stored language A with A selected writes nothing and logs nothing. With
                // nothing stored, selecting that same language still writes it, because
                // hasStoredLanguage is false.
                if (!hasStoredLanguage || currentLanguage != selected) {
                    Application changeApplication = app.support.AppUtils.application;
                    if (changeApplication != null) {
                        if (TextUtils.isEmpty("action")) {
                            app.support.AppUtils.logAnalyticsEvent(changeApplication, "Sidebar", null, true);
                        } else {
                            EventTracker.trackEvent("action", "Language_Change", changeApplication, "Sidebar", true);
                        }
                    }
                    LocaleFocusHelper.setAppLanguage(this, selected);
                }

                // Only marks that a selection existed; a null value means nothing was selected.
                applied = UnitValue.INSTANCE;
            } else {
                applied = null;
            }

            // Nothing selected: drop the stored language code
            if (applied == null && hasStoredLanguage) {
                Application changeApplication = app.support.AppUtils.application;
                if (changeApplication != null) {
                    if (TextUtils.isEmpty("action")) {
                        app.support.AppUtils.logAnalyticsEvent(changeApplication, "Sidebar", null, true);
                    } else {
                        EventTracker.trackEvent("action", "Language_Change", changeApplication, "Sidebar", true);
                    }
                }

                try {
                    // The cached language is cleared and an empty code is written under the key.
                    // commit() writes synchronously, before MainActivity is restarted below.
                    LocaleFocusHelper.appLanguage = null;
                    SharedPreferences.Editor editor = AppServiceLocator.getPrefsStore(this).prefs.edit();
                    editor.putString(AppUtils.decodeString("", ""), "");
                    editor.commit();
                } catch (Exception e) {
                    com.bumptech.glide.e_2.t("restoreCurrentLanCode", e);
                }
            }

            Intent intent = new Intent(this, MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(268468224);
            // Clearing the task removes the existing activities, this one included, so
            // MainActivity is created again under the new language.
            this.startActivity(intent);
            // Passing 0 for both resources turns off the transition animation for the restart.
            this.overridePendingTransition(0, 0);
        }

    }
}
