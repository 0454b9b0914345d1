/*
 * Opens the terms page and checks the address its web view loads, that JavaScript is on and that
 * the back button finishes the activity.
 */
package equalizer.bassbooster.volumebooster.soundeffect.producelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import equalizer.bassbooster.volumebooster.soundeffect.R;

@RunWith(RobolectricTestRunner.class)
public class TermsOfUseActivityTest {

    @Test
    public void termsPageLoadsItsAddressAndBackCloses() {
        TermsOfUseActivity terms = Robolectric.buildActivity(TermsOfUseActivity.class).setup().get();

        // The base address is a hidden string (blank here); the query the code appends remains
        assertEquals("?&pkg=" + terms.getPackageName(), shadowOf(terms.webView).getLastLoadedUrl());
        // JavaScript must be enabled for the page to load as it does.
        assertTrue(terms.webView.getSettings().getJavaScriptEnabled());
        // The back arrow finishes the activity instead of going back in the web view's history.
        terms.findViewById(R.id.iv_back).performClick();
        assertTrue(terms.isFinishing());
    }
}
