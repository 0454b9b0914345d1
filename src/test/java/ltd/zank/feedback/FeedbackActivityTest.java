/*
 * Walks the feedback screen as a user would: pick a reason, type a description, attach a
 * screenshot from the album, submit to a mail intent, and close the thanks dialog. The first test
 * opens the screen from the sidebar's feedback row. It checks that the send intent grants URI read
 * access and attaches the app's log.txt through the feedback file provider ahead of the picked
 * image. The second test opens the screen through AppUtils.openFeedbackScreen and checks the
 * submit guards and photo removal. Most steps post work to the main looper, so idle drains it
 * before views, toasts or dialogs are read. The @Before step resets preference singletons and
 * DialogManager.isShowing so that no dialog state carries over between tests.
 */
package ltd.zank.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.config.PlayerPreferences;
import app.navigation.DialogManager;
import app.permission.PreferenceStore;
import app.rating.ThanksDialog;
import app.util2.AppUtils;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.setting.SettingsFragment;
import feedback.support.ToastHelper;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    /**
     * A media content URI handed back as the picked image. It is only compared as a string and for
     * equality.
     */
    private static final Uri PICKED = Uri.parse("content://media/external/images/media/7");
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        PlayerPreferences.instance = null;
        // The null check lets the reset run whether or not the store's cache exists yet.
        if (PreferenceStore.cache != null) PreferenceStore.cache.clear();
        DialogManager.isShowing = false;
    }

    /**
     * idleFor moves the looper clock forward by ms and runs everything due by then, including
     * delayed posts. idle(0) runs only what is already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * setTheme has to come before setup, because the theme is applied when the activity is created
     * and the inflated views read its attributes.
     */
    private static AppCompatActivity plainHost() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme_DefaultTheme);
        return controller.setup().get();
    }

    /**
     * The raw ints passed as MeasureSpecs carry no mode bits, so they mean UNSPECIFIED with those
     * sizes. The layout pass then creates the row views that getChildAt returns.
     */
    private static RecyclerView laidOut(FeedbackActivity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Adds a screenshot the way the user does: the add cell, the album, and the picked image coming back. */
    private static void attachFromAlbum(FeedbackActivity activity) {
        RecyclerView photos = laidOut(activity, R.id.fbl_rv_photo);
        // The last cell of the photo list is the add cell. Clicking it opens the presenter's
        // source dialog, which the next step reads.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        idle(0);
        activity.presenter.getDialog().findViewById(R.id.fbl_tv_album).performClick();
        idle(0);
        // The album entry starts an ACTION_GET_CONTENT picker. receiveResult returns an intent
        // whose data is PICKED, as if the user had chosen it.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PICKED));
        idle(0);
    }

    /**
     * Reads the text of the latest custom toast from ToastHelper.currentToast, so the value comes
     * from the most recent failed submit.
     */
    private static String warning() {
        return ((TextView) ToastHelper.currentToast.getView().findViewById(R.id.fbl_tv_content)).getText().toString();
    }

    @Test
    public void feedbackWithReasonTextAndScreenshotIsSent() throws Exception {
        // The log the app keeps goes along through the feedback file provider.
        try (FileWriter log = new FileWriter(new File(app.getFilesDir(), "log.txt"))) {
            log.write("log line");
        }
        // The sidebar (in a plain host: MainActivity's check ends the process here; the microphone granted, see
        // SettingsFragmentTest) opens the feedback screen.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppCompatActivity host = plainHost();
        SettingsFragment sidebar = new SettingsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sidebar).commitNow();
        sidebar.getView().findViewById(R.id.view_feedback).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();

        RecyclerView reasons = laidOut(activity, R.id.fbl_rv_reason);
        // Six reason rows are shown, and the first is chosen.
        assertEquals(6, reasons.getChildCount());
        reasons.getChildAt(0).performClick();
        ((EditText) activity.findViewById(R.id.fbl_et_input)).setText("The sound stops after a minute");
        attachFromAlbum(activity);
        assertEquals(PICKED.toString(), activity.photos.get(0).uri);

        activity.findViewById(R.id.fbl_tv_submit).performClick();
        // The submitted flag is already set when the mail intent is read.
        assertTrue(activity.submitted);
        Intent send = shadowOf(activity).getNextStartedActivity();
        // The mail action, type and extra keys are hidden strings, blank here; the last extra put is the attachments.
        assertEquals("", send.getAction());
        // The read grant lets the receiving mail app open the provider's content URIs.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        List<Uri> attached = send.getParcelableArrayListExtra("");
        // There are two attachments, in order: the log file as a provider URI under files/, then
        // the picked image.
        assertEquals(2, attached.size());
        assertEquals("content://" + app.getPackageName() + ".feedback.file.provider/files/log.txt", attached.get(0).toString());
        assertEquals(PICKED, attached.get(1));

        // Back from the mail app: thanks, and closing it ends the screen with the sent flag as its result.
        shadowOf(activity).receiveResult(send, Activity.RESULT_OK, null);
        idle(100);
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks instanceof ThanksDialog && thanks.isShowing());
        thanks.findViewById(R.id.fbl_tv_positive).performClick();
        idle(200);
        assertTrue(activity.isFinishing());
        // Closing the thanks dialog finishes the screen with resultKey set to true in its result
        // intent.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(FeedbackActivity.resultKey, false));
    }

    @Test
    public void submitNeedsReasonAndTextAndScreenshotsCanBeRemoved() {
        AppCompatActivity host = plainHost();
        AppUtils.openFeedbackScreen(host, null);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        EditText input = activity.findViewById(R.id.fbl_et_input);
        input.setText("Long enough text");
        activity.findViewById(R.id.fbl_tv_submit).performClick();
        // The reason check comes first: the text is long enough, yet the select_reason warning
        // shows because no reason is chosen.
        assertEquals(app.getString(R.string.select_reason), warning());
        laidOut(activity, R.id.fbl_rv_reason).getChildAt(2).performClick();
        input.setText(" abc ");
        activity.findViewById(R.id.fbl_tv_submit).performClick();
        // " abc " is 5 characters, or 3 once trimmed. Both are below the minimum of 6, so the
        // length warning shows.
        assertEquals(String.format(app.getString(R.string.enter_at_least), 6), warning());
        assertFalse(activity.submitted);
        // Neither failed submit started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        attachFromAlbum(activity);
        assertEquals(1, activity.photos.size());
        // The attachment cell comes before the add cell, so index 0 is the picked image, and its
        // delete icon removes it.
        laidOut(activity, R.id.fbl_rv_photo).getChildAt(0).findViewById(R.id.fbl_iv_delete).performClick();
        assertTrue(activity.photos.isEmpty());

        // The camera's temp-file prefix is a hidden string, blank here, which File.createTempFile refuses.
        laidOut(activity, R.id.fbl_rv_photo).getChildAt(0).performClick();
        idle(0);
        assertThrows(IllegalArgumentException.class,
                () -> activity.presenter.getDialog().findViewById(R.id.fbl_tv_camera).performClick());
    }
}
