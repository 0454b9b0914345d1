/*
 * Checks that MainActivity binds the keep-alive service and binds it again after the service's
 * binder dies. MainScreen.serviceFor first makes the host answer bindService with a real
 * BinderDeathService binder. MainScreen.create then builds the main screen up to the exit that its
 * signature check triggers. A bind action runs and the main looper is drained so the connection
 * arrives. Calling binderDied on the recorded death recipient must then produce a second bound
 * connection.
 */
package equalizer.bassbooster.volumebooster.soundeffect.alive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.action.BindServiceAction;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainScreen;
import service.ServiceBinder;

@RunWith(RobolectricTestRunner.class)
public class BinderDeathServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Robolectric keeps statics between tests, so the bound flag and the singletons are
        // cleared here; otherwise a binding left by an earlier test could satisfy the assertions
        // below.
        MainScreen.freshProcess();
    }

    @Test
    public void mainBindsTheKeepAliveServiceAndBindsAgainWhenItsBinderDies() {
        MainScreen.serviceFor(BinderDeathService.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainScreen.create(controller);

        new BindServiceAction(controller.get(), 1).invoke();
        // The host delivers onServiceConnected through the main looper, so ServiceBinder.bound is
        // only set after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ServiceBinder.bound);
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        // The connection the host recorded is the same object the binder side kept, so the later
        // death notice belongs to this binding.
        assertSame(ServiceBinder.connection, shadowOf(app).getBoundServiceConnections().get(0));

        ServiceBinder.deathRecipient.binderDied();
        shadowOf(Looper.getMainLooper()).idle();
        // The count goes from 1 to 2 only if binderDied led to a fresh bindService call while the
        // first connection stayed in the host's list.
        assertEquals("bound again", 2, shadowOf(app).getBoundServiceConnections().size());
        assertTrue(ServiceBinder.bound);
    }
}
