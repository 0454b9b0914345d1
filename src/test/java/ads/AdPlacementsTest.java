/*
 * Drives each ad placement of the app through Robolectric against a host activity and checks the
 * order of events a screen's listener records. The splash and guide interstitials load, show,
 * close and reload, and the main banner fills a container with its single unit. The language-page
 * native ad binds into a card, a rewarded video unlocks a theme, and the Meta mediation adapter
 * relays interstitial callbacks. Before every test, freshProcessState resets the app's static
 * singletons. Ad callbacks arrive only as the main looper runs, so the tests call idle() after
 * each load or show before asserting on its results.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.meta.ads.internal.BaseCEAdInterstitial;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.bridge.InterstitialLoadCallback;
import app.bridge.FlutterAnalytics;
import app.config.PlayerPreferences;
import app.lifecycle.LifecycleCallbacks;
import app.loader.DescriptorLoader;
import app.permission.PreferenceStore;
import app.settings.SettingsStore;
import app.theme.ActivityRef;
import app.theme.ThemeUnlockDialog;
import equalizer.bassbooster.volumebooster.soundeffect.setting.faq.FaqActivity;
import equalizer.bassbooster.volumebooster.soundeffect.skin.ThemeSettingActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.lan.SplashLanActivity;

@RunWith(RobolectricTestRunner.class)
public class AdPlacementsTest {

    /** A screen's listener on an ad slot, as the screens add theirs. */
    static final class Events extends LifecycleCallbacks {
        /**
         * Each callback appends a fixed label, so the list is the order in which the slot reported
         * its events; the tests compare against these labels, not against the callback names.
         */
        final List<String> seen = new ArrayList<>();
        @Override public void onAttach() { seen.add("clicked"); }
        @Override public void onDetach() { seen.add("failed"); }
        @Override public void onRelease() { seen.add("loaded"); }
        @Override public void onFocusChanged(boolean focused) { seen.add("closed"); }
        @Override public void onSelectionChanged(boolean shown) { seen.add("shown " + shown); }
    }

    /**
     * Built fresh before every test and passed as the context for each load and show; setup()
     * takes it through create, start and resume.
     */
    private Activity host;

    @Before
    public void freshProcessState() {
        // What a new process starts with: the app's singletons outlive a test in this JVM.
        PreferenceStore.cache.clear();
        // Nulled so that no ad, listener or setting kept by an earlier test reaches this one.
        PlayerPreferences.instance = null;
        SettingsStore.instance = null;
        SplashFullAd.instance = null;
        GuideFullAd.instance = null;
        MainBannerAd.instance = null;
        BannerRotator.instance = null;
        VideoAd.instance = null;
        FlutterAnalytics.userProperties.clear();
        host = Robolectric.buildActivity(FaqActivity.class).setup().get();
        // The language native ad is reached through its instance field rather than rebuilt, so it
        // is reset in place: its ad is destroyed against the new host and its static listener is
        // cleared.
        LanguageSelectionNativeAd.instance.destroyAd(host);
        LanguageSelectionNativeAd.listener = null;
    }

    /**
     * Runs every task already queued on the main looper; the ad callbacks the tests wait for only
     * arrive once this has run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashFullAdLoadsShowsClosesAndReloads() {
        SplashFullAd ad = SplashFullAd.instanceProvider.getFullAd();
        Events events = new Events();
        ad.addListener(events);
        ad.loadAd(host);
        idle();
        // After a load only the load event is recorded; nothing is shown until showAd.
        assertEquals(Arrays.asList("loaded"), events.seen);
        assertTrue(ad.isReady(host));

        ad.showAd(host);
        idle();
        // One show yields shown true, then closed, then a second loaded from the reload that
        // follows the close.
        assertEquals(Arrays.asList("loaded", "shown true", "closed", "loaded"), events.seen);
        // Closing loads the next one, ready for the next show.
        assertTrue(ad.isReady(host));
    }

    @Test
    public void guideFullAdOnlyForTheFlutterUserGroup() {
        GuideFullAd ad = GuideFullAd.getInstance();
        Events events = new Events();
        ad.addListener(events);
        ad.loadAd(host);
        idle();
        // Outside the user group the load reports failed and leaves no ad to show.
        assertEquals(Arrays.asList("failed"), events.seen);

        // The engine sets the (hidden) user property that puts the user in the guide-ad group.
        FlutterAnalytics.userProperties.put("", "");
        ad.loadAd(host);
        idle();
        assertTrue(ad.isReady(host));
        ad.showAd(host);
        idle();
        // The earlier failed entry stays; the successful load and show append the same sequence
        // the splash ad gives.
        assertEquals(Arrays.asList("failed", "loaded", "shown true", "closed", "loaded"), events.seen);
    }

    @Test
    public void mainBannerFillsItsContainer() {
        FrameLayout container = new FrameLayout(host);
        BannerRotator rotator = BannerRotator.factory.getNetworkMonitor();
        LinkedHashMap<Object, String> slots = new LinkedHashMap<>();
        // A single slot, so loadBanner has only unit-1 to use.
        slots.put(new DescriptorLoader("am1-b-"), "unit-1");
        rotator.adIdMap = slots;
        Events events = new Events();
        MainBannerAd banner = MainBannerAd.adSpec.getMainBanner();
        banner.addListener(events);
        rotator.loadBanner(host, container);
        idle();
        // The banner adds exactly one AdView to the container, carrying the chosen unit id, and
        // the main banner's helper keeps that same view.
        assertEquals(1, container.getChildCount());
        AdView adView = (AdView) container.getChildAt(0);
        assertEquals("unit-1", adView.getAdUnitId());
        assertEquals("Test ad", ((TextView) adView.getChildAt(0)).getText().toString());
        assertSame(adView, banner.bannerHelper.adView);
        assertTrue(events.seen.contains("shown true"));
    }

    @Test
    public void nativeAdIsBoundIntoItsCard() {
        FrameLayout container = new FrameLayout(host);
        LanguageSelectionNativeAd ad = LanguageSelectionNativeAd.instance;
        // The language page listens to its slot (set in its initViews).
        LanguageSelectionNativeAd.listener = Robolectric.buildActivity(SplashLanActivity.class).get().listener;
        ad.loadAd(host);
        idle();
        ad.show(host, container, false);
        // Showing puts a NativeAdView in as the container's first child, and the ad's headline and
        // call-to-action texts land in that view's own views.
        NativeAdView view = (NativeAdView) container.getChildAt(0);
        assertSame(view, ad.nativeAdView);
        assertEquals("Test ad", ((TextView) view.getHeadlineView()).getText().toString());
        assertEquals("Open", ((TextView) view.getCallToActionView()).getText().toString());
    }

    @Test
    public void rewardedVideoUnlocksTheChosenTheme() {
        ThemeSettingActivity activity = Robolectric.buildActivity(ThemeSettingActivity.class).setup().get();
        idle();
        // Walks the theme flags from index 0 up to the first locked theme; that index is the one
        // the unlock must flip.
        int locked = 0;
        while (activity.unlockedThemes.get(locked)) locked++;
        // What a click on a locked theme sets up (ThemeItemClickListener).
        activity.pendingUnlockIndex = locked;
        ThemeUnlockDialog dialog = new ThemeUnlockDialog();
        dialog.listener = new ActivityRef(activity);
        activity.adController = dialog;
        dialog.show(activity.getSupportFragmentManager(), "UnlockThemeDialog");
        idle();

        dialog.unlockButton.performClick();
        // Idling a full second lets the rewarded load, show and reward steps run, including tasks
        // posted with a delay inside that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.unlockedThemes.get(locked));
        // -1 marks that no unlock is pending once the reward has been granted.
        assertEquals(-1, activity.pendingUnlockIndex);
        // The shown video is spent: the next unlock loads a new one.
        assertNull(VideoAd.companion.getAdManager().rewardedAd);
    }

    @Test
    public void metaAdapterReportsTheInterstitialToMediation() {
        // An anonymous subclass gives a concrete instance of the adapter base class.
        BaseCEAdInterstitial adapter = new BaseCEAdInterstitial() { };
        List<String> seen = new ArrayList<>();
        MediationInterstitialAdCallback mediation = new MediationInterstitialAdCallback() {
            @Override public void onAdFailedToShow(AdError e) { seen.add("failedToShow"); }
            @Override public void reportAdClicked() { seen.add("clicked"); }
            @Override public void reportAdImpression() { seen.add("impression"); }
            @Override public void onAdOpened() { seen.add("opened"); }
            @Override public void onAdClosed() { seen.add("closed"); }
        };
        MediationAdLoadCallback<Object, Object> load = new MediationAdLoadCallback<Object, Object>() {
            @Override public Object onSuccess(Object ad) { seen.add("success"); return mediation; }
            @Override public void onFailure(AdError e) { seen.add("failure"); }
        };
        // The load callback wraps the adapter, the host and the mediation load callback; on
        // success it calls onSuccess and stores the returned interstitial callback on the adapter,
        // as the assertSame below checks.
        InterstitialAd.load(host, "", new AdRequest.Builder().build(), new InterstitialLoadCallback(adapter, host, load));
        idle();
        assertSame(mediation, adapter.interstitialAdCallback);
        adapter.interstitialAd.show(host);
        idle();
        // Showing relays opened, impression and closed in that order; no click and no show failure
        // is reported.
        assertEquals(Arrays.asList("success", "opened", "impression", "closed"), seen);
    }
}
