/*
 * Walks the consent flow through ServiceConnectionHolder in a single test. A preload on a splash
 * activity finds that no form is needed. A form-load success is then delivered through
 * AudioEffectManager, which stores the form and marks consent, and bind shows that form only once
 * across two calls. Finally a load failure clears the connection and the pending callback. Along
 * the way the splash's PlayerPreferences records adConsent as null, then TRUE, then FALSE.
 */
package consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.d_2;
import com.google.android.ump.ConsentForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.action.FormLoadFailedListener;
import app.config.PlayerPreferences;
import app.consent.ConsentHolder;
import app.permission.PreferenceStore;
import app.settings.SettingsStore;
import audio.AudioEffectManager;
import equalizer.bassbooster.volumebooster.soundeffect.splash.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class ServiceConnectionHolderTest {

    @Test
    public void consentReadStoredAndTheFormShownOnce() {
        PreferenceStore.cache.clear();
        PlayerPreferences.instance = null;
        SettingsStore.instance = null;
        // Read at app start: the consent SDK says consent is not required, so ads may be requested.
        assertTrue(ConsentHolder.consentGranted);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        FormLoadFailedListener listener = new FormLoadFailedListener(splash, 1);
        ServiceConnectionHolder holder = ServiceConnectionHolder.getInstance();
        holder.preload(splash, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, holder.connection.getConsentStatus());
        // No form was needed, so none is kept and adConsent stays unset.
        assertNull(holder.form);
        PlayerPreferences prefs = PlayerPreferences.preferenceManager.getAdsPrefs(splash);
        assertNull(prefs.adConsent);

        // Where consent is required the SDK hands a loaded form to the preload's listener.
        int[] shown = new int[1];
        // The form counts how many times it is shown.
        ConsentForm form = (activity, dismissed) -> shown[0]++;
        AudioEffectManager loaded = new AudioEffectManager();
        loaded.instance = listener;
        loaded.vibrator = holder;
        // Starting from false shows that the success path sets consentGranted itself, to the value
        // of d_2.y.
        ConsentHolder.consentGranted = false;
        loaded.onConsentFormLoadSuccess(form);
        assertSame(form, holder.form);
        assertEquals(Boolean.TRUE, prefs.adConsent);
        assertEquals(d_2.y(splash), ConsentHolder.consentGranted);
        holder.bind(splash);
        // The second bind must not show the form again.
        holder.bind(splash);
        assertEquals(1, shown[0]);

        // A form that fails to load leaves nothing to ask and clears the connection.
        listener.onFormLoadFailed("No available form");
        assertEquals(Boolean.FALSE, prefs.adConsent);
        assertNull(holder.connection);
        assertNull(ServiceConnectionHolder.pendingCallback);
    }
}
