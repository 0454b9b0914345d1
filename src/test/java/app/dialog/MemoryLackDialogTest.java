/*
 * Checks the low-storage warning of the main screen. setUp registers 10.24 MB free on the data
 * directory and creates the MainActivity. Resuming the activity shows MemoryLackDialog with the
 * free and the required amounts. Its button closes the dialog and opens a system file manager's
 * launcher activity, or the home screen when no file manager resolves.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainScreen;

@RunWith(RobolectricTestRunner.class)
public class MemoryLackDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created in setUp; one test resumes it, the other builds the dialog on it directly.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    @Before
    public void setUp() {
        MainScreen.freshProcess();
        // 2,500 blocks of 4 KB: 10.24 MB free, under the 50 MB the remote config asks by default.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 2_500, 2_500);
        MainScreen.create(controller);
    }

    @Test
    public void lowStorageOnResumeShowsTheWarningWhoseButtonLeavesToFreeSpace() {
        MainScreen.resume(controller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MemoryLackDialog && dialog.isShowing());
        // 10,240,000 bytes appear rounded to one decimal, as 10.2MB.
        assertEquals(app.getString(R.string.memory_remain, "10.2MB"),
                ((TextView) dialog.findViewById(R.id.tv_remain)).getText().toString());
        // The required amount is the default 50 MB.
        assertEquals(app.getString(R.string.memory_required, "50MB"),
                ((TextView) dialog.findViewById(R.id.tv_required)).getText().toString());

        dialog.findViewById(R.id.bt_allow).performClick();
        assertFalse(dialog.isShowing());
        // No package resolves the file manager intents in this test, so the button falls back to
        // the home intent.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue("no file manager here: the home screen", home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void aSystemFileManagerIsOpenedWhenThereIsOne() {
        // A picker in a test package answers ACTION_GET_CONTENT for any openable type and is
        // flagged as a system app.
        ResolveInfo picker = resolve("com.example.filemanager", "com.example.filemanager.PickActivity");
        picker.activityInfo.applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), picker);
        // The same package's launcher activity; the dialog opens this one, not the picker that
        // identified the package.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.filemanager"),
                resolve("com.example.filemanager", "com.example.filemanager.Main"));

        // Built directly on the created but not resumed activity, with initSheet called before
        // show.
        MemoryLackDialog dialog = new MemoryLackDialog(controller.get());
        dialog.initSheet();
        dialog.show();
        dialog.findViewById(R.id.bt_allow).performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.filemanager.Main", opened.getComponent().getClassName());
    }

    /**
     * Builds a ResolveInfo with activity and application info, so the package manager can return
     * it and its flags can be set.
     */
    private static ResolveInfo resolve(String pkg, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = name;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        return info;
    }
}
