/*
 * Launches the app the way a device launcher would and follows the chain of activities it starts,
 * up to a set number of screens. launch resolves the launcher intent and, inside an ExitTrap,
 * feeds each returned intent back into show. show builds and sets up the activity, then idles the
 * main looper in 500 ms turns until the app starts another activity or the turns run out. It then
 * prints the visible texts and writes PNGs of the window and of any showing dialog. A null return
 * ends the chain: no resolvable activity, a class that was not built, a failed start, or the app
 * calling System.exit.
 */
package equalizer.bassbooster.volumebooster.soundeffect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: plays the host's part. Robolectric creates the Application from the manifest; this starts the
 * MAIN/LAUNCHER activity with the launcher intent and follows each activity the app starts by itself,
 * printing every screen's class and visible texts and writing a PNG of it to target/screens/.
 * Run with: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /**
     * The caps are 12 screens in the chain and, per screen, 20 turns of 500 ms, which gives 10 s
     * of looper time to start the next activity.
     */
    private static final int MAX_SCREENS = 12;
    private static final int MAX_TURNS = 20;

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // Closing the trap restores the previous security manager, even if a screen throws.
        try (ExitTrap trap = new ExitTrap()) {
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                System.out.println("[start] no MAIN/LAUNCHER activity in the manifest");
                return;
            }
            for (int screen = 1; screen <= MAX_SCREENS && intent != null; screen++) {
                intent = show(app, intent, screen, dir);
            }
        }
    }

    private Intent show(Application app, Intent intent, int screen, File dir) throws Exception {
        ComponentName component = intent.getComponent();
        // An implicit intent carries no component, so it is resolved through the package manager.
        if (component == null) {
            component = intent.resolveActivity(app.getPackageManager());
        }
        if (component == null) {
            System.out.println("[start] no activity for " + intent);
            return null;
        }
        Class<?> cls;
        try {
            // A manifest activity whose class is missing from the test classpath ends the chain.
            cls = Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("[start] " + component.getClassName() + " is not in the build (left out)");
            return null;
        }
        System.out.println("[start] screen " + screen + ": " + cls.getName());
        Activity activity;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> activityClass = (Class<? extends Activity>) cls;
            // setup drives create, start and resume and makes the window visible, so the app's
            // lifecycle code runs here.
            activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        } catch (Throwable t) {
            // The exit can arrive wrapped in lifecycle exceptions, so the whole cause chain is
            // searched.
            if (ExitTrap.find(t) != null) {
                System.out.println("[start] the app ended its own process: " + ExitTrap.find(t).getMessage());
                return null;
            }
            System.out.println("[start] " + cls.getSimpleName() + " failed to start: " + t);
            t.printStackTrace(System.out);
            return null;
        }
        Intent next = null;
        // The loop stops at the first activity the app starts. After a failure it breaks, but the
        // screen is still captured below.
        for (int turn = 0; turn < MAX_TURNS && next == null; turn++) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            } catch (Throwable t) {
                ExitTrap.ExitCalled exit = ExitTrap.find(t);
                if (exit != null) {
                    System.out.println("[start] the app ended its own process: " + exit.getMessage());
                    return null;
                }
                System.out.println("[start] " + cls.getSimpleName() + " failed: " + t);
                t.printStackTrace(System.out);
                break;
            }
            // Each call takes the started intent off the queue.
            next = shadowOf(app).getNextStartedActivity();
        }
        // The capture is taken after the idle turns, so it shows the screen as it was when it
        // handed off or when its time ran out.
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("[start]   texts: " + texts);
        writePng(root, new File(dir, String.format("%02d-%s.png", screen, cls.getSimpleName())));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogRoot = dialog.getWindow().getDecorView();
            List<String> dialogTexts = new ArrayList<>();
            collectTexts(dialogRoot, dialogTexts);
            System.out.println("[start]   dialog " + dialog.getClass().getName() + " texts: " + dialogTexts);
            writePng(dialogRoot, new File(dir, String.format("%02d-%s-dialog.png", screen, cls.getSimpleName())));
        }
        if (next == null) {
            System.out.println("[start] " + cls.getSimpleName() + " started no further activity");
        }
        return next;
    }

    private static void collectTexts(View view, List<String> out) {
        // A GONE or INVISIBLE view hides its whole subtree, so the texts inside it are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    private static void writePng(View root, File file) throws Exception {
        // A view that was never laid out has a size of 0, and createBitmap needs positive sizes,
        // so 1080 and 1920 are used in that case.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start]   screen written to " + file.getPath());
    }
}
