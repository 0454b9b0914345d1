package consent;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

import app.support.AppUtils;
import audio.AudioEffectManager;
import audio.FormLoadFailedCallback;

/**
 * The GDPR consent manager: preload asks the consent SDK for this user's consent information and,
 * when a form is offered, loads it; bind shows the loaded form. The listener given to preload
 * hears of a form that failed to load, and the loaded form is kept in form. The consent status
 * itself stays with the SDK (d_2.y reads it).
 */
public final class ServiceConnectionHolder {
    public static volatile ServiceConnectionHolder instance;
    /* The listener of the preload in progress; cleared once it has been told. */
    public static FormLoadFailedCallback pendingCallback;

    /* The consent information the last preload read. */
    public zzj connection;
    /* The activity the last preload ran for. */
    public Activity binder;
    public FormLoadFailedCallback callback;
    public ConsentForm form;

    public static ServiceConnectionHolder getInstance() {
        ServiceConnectionHolder holder = instance;
        if (holder == null) {
            synchronized (ServiceConnectionHolder.class) {
                holder = instance;
                if (holder == null) {
                    holder = new ServiceConnectionHolder();
                    instance = holder;
                }
            }
        }
        return holder;
    }

    public void preload(Activity activity, FormLoadFailedCallback listener) {
        binder = activity;
        callback = listener;
        pendingCallback = listener;
        connection = zza.zza(activity).zzb();
        AppUtils.logError("gdpr consent status: " + connection.getConsentStatus());
        if (!connection.isConsentFormAvailable()) {
            return;
        }
        AudioEffectManager loaded = new AudioEffectManager();
        loaded.instance = listener;
        loaded.vibrator = this;
        UserMessagingPlatform.loadConsentForm(activity, loaded, formError -> {
            FormLoadFailedCallback failed = pendingCallback;
            pendingCallback = null;
            if (failed != null) {
                failed.onFormLoadFailed(formError.getMessage());
            }
        });
    }

    /* Shows the loaded form; the form is used once. */
    public void bind(Activity activity) {
        ConsentForm loadedForm = form;
        if (loadedForm == null) {
            AppUtils.logError("gdpr consent form not loaded");
            return;
        }
        form = null;
        loadedForm.show(activity, formError -> AppUtils.logError("gdpr consent form dismissed"));
    }
}
