package equalizer.bassbooster.volumebooster.soundeffect.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.action.LoudnessController;
import app.config.PlayerPreferences;
import app.lifecycle3.TintManager;
import app.navigation.DialogManager;
import app.permission.PreferenceStore;
import app.theme2.ThemeManager;
import app.ui.support.ForegroundState;
import equalizer.bassbooster.volumebooster.soundeffect.ExitTrap;
import equalizer.bassbooster.volumebooster.soundeffect.alive.BinderDeathService;

/**
 * Test helper: a fresh process, the main screen as far as its signature check lets it come, and the host's part of
 * bindService.
 */
public final class MainScreen {
    private MainScreen() { }

    /**
     * The process singletons start empty, as in a new process (Robolectric keeps statics between tests). Every stored
     * player preference is then read once while the one blank key they all share is empty, so each keeps its default
     * in the preferences' cache and a later write of another type under that key does not break its reads (see the
     * README on hidden strings).
     */
    public static void freshProcess() {
        // Nor does it run the playback monitors of the screens that earlier tests left open: they would post to this one.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof TintManager) thread.interrupt();
        }
        PreferenceStore.cache.clear();
        PlayerPreferences.instance = null;
        ForegroundState.instance = null;
        LoudnessController.instance = null;
        DialogManager.dismissDialog(false);
        DialogManager.dialogMap.clear();
        service.ServiceBinder.bound = false;
        PlayerPreferences prefs = PlayerPreferences.preferenceManager.getAdsPrefs(RuntimeEnvironment.getApplication());
        for (Method getter : PlayerPreferences.class.getDeclaredMethods()) {
            String name = getter.getName();
            if (getter.getParameterCount() == 0 && Modifier.isPublic(getter.getModifiers())
                    && !Modifier.isStatic(getter.getModifiers()) && (name.startsWith("get") || name.startsWith("is"))) {
                try {
                    getter.invoke(prefs);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(name, e);
                }
            }
        }
    }

    /** Creates MainActivity; returns the exit its signature check ends the process with, or null. */
    public static ExitTrap.ExitCalled create(ActivityController<MainActivity> controller) {
        try (ExitTrap trap = new ExitTrap()) {
            controller.create();
        } catch (RuntimeException e) {
            ExitTrap.ExitCalled exit = ExitTrap.find(e);
            if (exit == null) throw e;
            return exit;
        }
        return null;
    }

    /**
     * Drives the screen past the check: its own view step (bindViews), then start and resume. The host has the
     * notification and audio permissions granted and serves the keep-alive service that the screen binds.
     */
    public static MainActivity resume(ActivityController<MainActivity> controller) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.RECORD_AUDIO);
        serviceFor(BinderDeathService.class);
        controller.get().bindViews();
        controller.start().postCreate(null).resume().visible();
        return controller.get();
    }

    /** The user picks another skin: the screen re-applies it as on its return from the skin screen (request 2843). */
    public static void changeSkin(MainActivity main, String skin) {
        ThemeManager.sizeSpec.get().skinName = skin;
        try {
            main.applyTheme();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The skin name is cached process-wide; later tests start from the stored one again.
            ThemeManager.sizeSpec.get().skinName = null;
        }
    }

    /** The host's part of bindService: creates the service and hands its own binder to whoever binds it. */
    public static <T extends Service> T serviceFor(Class<T> cls) {
        Application app = RuntimeEnvironment.getApplication();
        T service = Robolectric.buildService(cls).create().get();
        Intent intent = new Intent(app, cls);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, cls),
                service.onBind(intent));
        return service;
    }
}
