/*
 * Checks that an exception handed to MultiHandler from the current thread, with a null first
 * argument and 0 as its second constructor argument, is logged under the FirebaseCrashlytics tag
 * as a fatal exception and logs no timeout message.
 */
package app.dispatch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import core.CrashController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MultiHandlerTest {
    @Test
    public void aCrashOnTheMainThreadIsRecordedWithoutRunningIntoTheTimeout() {
        new MultiHandler(new CrashController(), 0).handleUncaughtException(null, Thread.currentThread(), new IllegalStateException("boom"));

        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(log -> log.msg.startsWith("Fatal exception")));
        // Both checks read the same captured log, so a "Timed out" entry next to a fatal-exception
        // entry would still fail the test.
        assertFalse(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(log -> log.msg.contains("Timed out")));
    }
}
