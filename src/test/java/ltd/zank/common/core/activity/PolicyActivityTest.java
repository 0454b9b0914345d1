/*
 * Opens PolicyActivity with url, title, color and dark extras, and checks the loaded address, the
 * title text, the status bar color and that the back arrow finishes the screen.
 */
package ltd.zank.common.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import equalizer.bassbooster.volumebooster.soundeffect.R;

@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {

    @Test
    public void policyPageShowsItsTitleAndLoadsTheAddress() {
        // The extras the sidebar's privacy row gives (its base address is a hidden string, blank here)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PolicyActivity.class)
                .putExtra("url", "?lang=en_US").putExtra("title", "Privacy policy")
                .putExtra("color", 0xFF2F81BD).putExtra("dark", false);
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();

        // The loaded address equals the url extra unchanged, so nothing is added to it or encoded
        // in this setup.
        assertEquals("?lang=en_US", shadowOf(policy.webView).getLastLoadedUrl());
        assertEquals("Privacy policy", ((TextView) policy.findViewById(R.id.tv_title)).getText().toString());
        // The color extra, an ARGB int, becomes the window's status bar color.
        assertEquals(0xFF2F81BD, policy.getWindow().getStatusBarColor());
        policy.findViewById(R.id.iv_back).performClick();
        assertTrue(policy.isFinishing());
    }
}
