/*
 * Checks that an audio permission request through PermissionHelper reaches the system exactly
 * once. A static ActivityCompat delegate counts calls to requestPermissions, and the prefs cache
 * is cleared first so earlier stored flags play no part.
 */
package app.permission;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    @Before
    public void freshPrefs() {
        // The cache may not exist yet, hence the null check. Clearing it drops any flag an earlier
        // test stored.
        if (PreferenceStore.cache != null) PreferenceStore.cache.clear();
    }

    @After
    public void dropDelegate() {
        // The delegate is static in ActivityCompat and would otherwise stay in place for later
        // tests.
        ActivityCompat.setPermissionCompatDelegate(null);
    }

    @Test
    public void aPlainAudioRequestAsksTheSystemOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the anonymous delegate increment a count the test can read.
        int[] requests = {0};
        ActivityCompat.setPermissionCompatDelegate(new ActivityCompat.PermissionCompatDelegate() {
            @Override
            public boolean requestPermissions(@NonNull Activity a, @NonNull String[] permissions, int requestCode) {
                requests[0]++;
                // Returning false tells ActivityCompat the delegate did not handle the request, so
                // its normal request path continues after the count.
                return false;
            }

            @Override
            public boolean onActivityResult(@NonNull Activity a, int requestCode, int resultCode, android.content.Intent data) {
                return false;
            }
        });

        // The helper returns 1 for these arguments, and one system request is made.
        assertEquals(1, PermissionHelper.requestAudioPermission(104, 0, activity));
        assertEquals(1, requests[0]);
    }
}
