/*
 * Drives the theme picker screen under Robolectric. open() resets app state, writes preview images
 * for the chosen themes, cuts the network and starts the activity. row() scrolls to a theme and
 * waits until its row has settled before returning the row's view holder. The tests click rows,
 * then check the stored skin name, the theme the screen reports and the adapter's state. Locked
 * themes go through the unlock dialog and its rewarded-ad button, and a theme with no preview on
 * disk stays disabled. Clicks, dialogs and loads post work to the paused main looper, so every
 * step is followed by idling it.
 */
package equalizer.bassbooster.volumebooster.soundeffect.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import ads.VideoAd;
import app.config.RemoteConfig;
import app.theme.ThemeUnlockDialog;
import app.theme.ThemeUtils;
import app.theme.ThemeViewHolder;
import app.theme2.ThemeManager;
import app.ui.support.AppServiceLocator;

import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.border.MellaBexActivityTest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeSettingActivityTest {
    /**
     * Runs every task queued on the paused main looper, so callbacks posted by clicks, dialogs and
     * loads have finished before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A preview as a download leaves it; with no network only the default theme has one. */
    static void preview(Application app, String name) throws Exception {
        // Each theme gets its own folder under the app's files directory, and the file name
        // repeats the theme name: free1 gives free1/img_preview_free1.webp.
        File dir = new File(app.getFilesDir(), name);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "img_preview_" + name + ".webp"))) {
            // Any decodable image serves as a preview, and an 8 by 8 bitmap keeps the file small.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.WEBP, 90, out);
        }
    }

    static ThemeSettingActivity open(Application app, String... previews) throws Exception {
        // Settings, the ad singleton and the remote config are reset first so that state from an
        // earlier test does not leak into this one.
        MellaBexActivityTest.freshSettings(app);
        VideoAd.instance = null;
        RemoteConfig.instance = null;
        for (String name : previews) {
            preview(app, name);
        }
        // offline: the missing previews are not downloaded
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The previews and the offline state must already be in place when setup() creates and
        // shows the screen.
        ThemeSettingActivity a = Robolectric.buildActivity(ThemeSettingActivity.class).setup().get();
        idle();
        return a;
    }

    /** The theme's row once its preview has loaded (Glide decodes off the main thread). */
    static ThemeViewHolder row(ThemeSettingActivity a, int pos) throws InterruptedException {
        a.themeList.scrollToPosition(pos);
        idle();
        // Polls at most 100 times, 20 ms apart (about 2 s), for as long as the theme is valid and
        // its row is not yet marked disabled; an invalid theme ends the wait at once.
        for (int i = 0; i < 100 && a.validThemes.get(pos) && !a.themeAdapter.disabledMap.get(pos); i++) {
            Thread.sleep(20);
            idle();
        }
        // The earlier scrollToPosition makes a row beyond the first screen bound, so that this
        // lookup can find its holder.
        return (ThemeViewHolder) a.themeList.findViewHolderForAdapterPosition(pos);
    }

    static String storedTheme(Application app) {
        // This is the persisted choice that a freshly built screen reads back.
        return AppServiceLocator.getPrefsStore(app).getString("ps_skin_name", "");
    }

    @Test
    public void freeThemeIsStoredAndApplied() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only free1 gets a preview, and its row sits at position 7; the screen still reports the
        // default theme until that row is clicked.
        ThemeSettingActivity a = open(app, "free1");
        assertEquals("default", ThemeUtils.getThemeName(a));
        row(a, 7).itemView.performClick();
        idle();
        assertEquals("free1", storedTheme(app));
        assertEquals("free1", ThemeUtils.getThemeName(a));
        assertEquals("free1", a.themeAdapter.currentThemeId);
        // the skin name Main's applyTheme compares with, and the attrs a screen made now gets
        assertEquals("free1", ThemeManager.sizeSpec.get().getSkinName(app));
        // A second screen built afterwards also reports free1, so the choice lives in the stored
        // preference and not only in the first screen's fields.
        ThemeSettingActivity next = Robolectric.buildActivity(ThemeSettingActivity.class).setup().get();
        assertEquals("free1", ThemeUtils.getThemeName(next));
        // it hands Main nothing back: Main re-applies the stored theme whenever the screen returns (request 2843)
        assertNull(shadowOf(a).getResultIntent());
    }

    @Test
    public void lockedThemesUnlockAfterARewardedAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ThemeSettingActivity a = open(app, "cost1", "cost2");
        // Positions 1 and 2 hold cost1 and cost2, and each goes through the whole unlock cycle, so
        // the second pass also checks that the first pass reset the dialog and the pending index.
        for (int pos = 1; pos <= 2; pos++) {
            assertFalse(a.unlockedThemes.get(pos));
            row(a, pos).itemView.performClick();
            idle();
            // Clicking a locked row opens the unlock dialog and records the clicked position in
            // pendingUnlockIndex.
            ThemeUnlockDialog dialog = a.adController;
            assertNotNull(dialog);
            assertEquals(pos, a.pendingUnlockIndex);
            dialog.getView().findViewById(R.id.bt_unlock).performClick();
            // The unlock chain posts several rounds of work to the main looper, so the looper is
            // idled repeatedly to give the chained callbacks time to run.
            for (int i = 0; i < 10; i++) {
                idle();
            }
            String name = "cost" + pos;
            assertEquals(name, storedTheme(app));
            assertEquals(name, ThemeUtils.getThemeName(a));
            assertTrue(a.unlockedThemes.get(pos));
            // After the reward, the pending index returns to -1 and the dialog is both dismissed
            // and dropped from the activity.
            assertEquals(-1, a.pendingUnlockIndex);
            assertNull(a.adController);
            assertFalse(dialog.isAdded());
            assertEquals(a.getString(R.string.theme_applied_gpt), MellaBexActivityTest.toastText());
            // the load is over, so the next unlock loads a new ad
            assertFalse(VideoAd.instance.loading);
        }
    }

    @Test
    public void themesWithoutPreviewStayLockedAndAdsOffApplyAtOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ThemeSettingActivity a = open(app, "cost1");
        // Row 3 has no preview and there is no network to fetch one, so it is marked invalid,
        // disabled and shows its animView, and a network error toast appears.
        ThemeViewHolder offline = row(a, 3);
        assertFalse(a.validThemes.get(3));
        assertFalse(offline.itemView.isEnabled());
        assertEquals(View.VISIBLE, offline.animView.getVisibility());
        assertEquals(a.getString(R.string.theme_failed_netwerk_error_gpt), MellaBexActivityTest.toastText());

        // With rewardFlag set to "0", clicking the locked cost1 row applies the theme straight
        // away and no unlock dialog opens.
        RemoteConfig.limitPolicy.getInstance().rewardFlag = "0";
        row(a, 1).itemView.performClick();
        idle();
        assertNull(a.adController);
        assertEquals("cost1", storedTheme(app));
        assertEquals("cost1", ThemeUtils.getThemeName(a));
    }
}
