/*
 * Shows a non-cancelable alert telling the user the app must be reinstalled, with an install
 * button and a feedback button. initViews reads the error text extra and fills the four dialog
 * strings from the current app language. initListeners then builds and shows the dialog from those
 * fields, so they must be filled first or the dialog shows the empty defaults. If the styled
 * dialog throws, it retries with the default style, and if that also throws, it falls back to a
 * toast.
 */
package equalizer.bassbooster.volumebooster.soundeffect.splash;

import android.app.AlertDialog;
import android.widget.Toast;

import app.util.LocaleFocusHelper;

import crash.CrashDialogClickListener;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import app.dialog2.BaseEdgeToEdgeActivity;
import app.dialog2.DialogKeyListener;
import app.dialog2.DismissListener;

public final class SplashCrashHandleActivity extends BaseEdgeToEdgeActivity {
    /**
     * Each case in initViews assigns all four dialog strings, so none of them stays empty once
     * initViews has run.
     */
    public String title = "";
    public String message = "";
    public String positiveLabel = "";
    public String negativeLabel = "";
    /**
     * Filled from the "es_e" intent extra; never null after initViews.
     */
    public String errorInfo = "";
    // Address the Feedback button mails to; blank means the default address
    public String feedbackEmail = "";
    public static final int DEFAULT_CODE = 0;

    @Override
    public final Integer getTopViewId() {
        return null;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_splash_crash_handle;
    }

    @Override
    public final boolean shouldHideSystemBars() {
        return false;
    }

    // Picks the dialog texts by the ordinal of the current app language.
    @Override
    public final void initViews() {
        // The extra may be absent. Mapping null to "" lets later code use the field without null
        // checks.
        errorInfo = getIntent().getStringExtra("es_e");
        if (errorInfo == null) {
            errorInfo = "";
        }
        // Ordinals 1 to 11 each have their own texts. Ordinal 0 and any ordinal above 11 take the
        // default branch. For example, ordinal 6 sets title "Tipp" and buttons "Installieren" /
        // "Feedback".
        switch (LocaleFocusHelper.getAppLanguage(this).ordinal()) {
            case 1 -> {
                title = "Consejo";
                message = "Programa dañado, vuelva a instalar la aplicación desde Google Play.";
                positiveLabel = "Instalar";
                negativeLabel = "Sugerir";
            }
            case 2 -> {
                title = "Saran";
                message = "Program rusak, silahkan menginstal ulang aplikasi dari Google Play.";
                positiveLabel = "Pasang";
                negativeLabel = "Masukan";
            }
            case 3 -> {
                title = "Dica";
                message = "Programa corrompido, reinstale o aplicativo do Google Play.";
                positiveLabel = "Instalar";
                negativeLabel = "Opinião";
            }
            case 4 -> {
                title = "\u0421\u043e\u0432\u0435\u0442\u044b";
                message = "\u041f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u0430 \u0438\u0441\u043f\u043e\u0440\u0447\u0435\u043d\u0430, \u043f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u043f\u0435\u0440\u0435\u0443\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0438\u0437 Google Play.";
                positiveLabel = "\u0423\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c";
                negativeLabel = "\u041e\u0431\u0440\u0430\u0442\u043d\u0430\u044f \u0441\u0432\u044f\u0437\u044c";
            }
            case 5 -> {
                title = "\u0130pucu";
                message = "Program bozuk, l\u00fctfen Google Play\\'den uygulamay\u0131 tekrar y\u00fckleyin.";
                positiveLabel = "Y\u00fckle";
                negativeLabel = "Geri bildirim";
            }
            case 6 -> {
                title = "Tipp";
                message = "Programm beschädigt, bitte installieren Sie die Anwendung von Google Play neu.";
                positiveLabel = "Installieren";
                negativeLabel = "Feedback";
            }
            case 7 -> {
                title = "Astuce";
                message = "Programme corrompu, s\\'il vous plaît réinstaller l\\'application à partir de Google Play.";
                positiveLabel = "L\\'installer";
                negativeLabel = "Avis";
            }
            case 8 -> {
                title = "Porada";
                message = "Program uszkodzony, należy ponownie zainstalować aplikację z Google Play.";
                positiveLabel = "Instaluj";
                negativeLabel = "Opinię";
            }
            case 9 -> {
                title = "\u0646\u0635\u064a\u062d\u0647";
                message = "\u0627\u0644\u0628\u0631\u0646\u0627\u0645\u062c \u062a\u0627\u0644\u0641\u060c \u064a\u0631\u062c\u0649 \u0625\u0639\u0627\u062f\u0629 \u062a\u062b\u0628\u064a\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0645\u0646 Google Play.";
                positiveLabel = "\u062a\u062b\u0628\u064a\u062a";
                negativeLabel = "\u0627\u0644\u0645\u0644\u0627\u062d\u0638\u0627\u062a";
            }
            case 10 -> {
                title = "\u062a\u0648\u062c\u0647";
                message = "\u0628\u0631\u0646\u0627\u0645\u0647 \u062e\u0631\u0627\u0628 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0646\u0635\u0628 \u0645\u062c\u062f\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u0632 Google Play.";
                positiveLabel = "\u0646\u0635\u0628";
                negativeLabel = "\u0628\u0627\u0632\u062e\u0648\u0631\u062f\u06cc";
            }
            case 11 -> {
                title = "\u0e04\u0e33\u0e41\u0e19\u0e30\u0e19";
                message = "\u0e42\u0e1b\u0e23\u0e41\u0e01\u0e23\u0e21\u0e40\u0e2a\u0e35\u0e22\u0e2b\u0e32\u0e22 \u0e42\u0e1b\u0e23\u0e14\u0e15\u0e34\u0e14\u0e15\u0e31\u0e49\u0e07\u0e42\u0e1b\u0e23\u0e41\u0e01\u0e23\u0e21\u0e08\u0e32\u0e01 Google Play";
                positiveLabel = "\u0e15\u0e34\u0e14\u0e15\u0e31\u0e49\u0e07";
                negativeLabel = "\u0e04\u0e33\u0e15\u0e34\u0e0a\u0e21";
            }
            default -> {
                title = "Tip";
                message = "Program corrupted, please reinstall the app from Google Play.";
                positiveLabel = "Install";
                negativeLabel = "Feedback";
            }
        }
    }

    // Falls back to the default dialog style, then to a toast, if showing the dialog fails.
    @Override
    public final void initListeners() {
        // The first attempt uses the custom dialog theme. Any Throwable, not only exceptions,
        // moves on to the next fallback.
        try {
            showCrashDialog(true);
        } catch (Throwable ignored) {
            try {
                showCrashDialog(false);
            } catch (Throwable ignored2) {
                // The last resort shows only the message text, with no buttons and no key or
                // dismiss handling.
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }

    /**
     * When customStyle is true the builder uses the SplashCrashHandleAlterDialog theme; when false
     * it uses the activity's own theme. Exceptions are not caught here, so initListeners can fall
     * back.
     */
    public final void showCrashDialog(boolean customStyle) {
        AlertDialog.Builder dialog;
        if (customStyle) {
            dialog = new AlertDialog.Builder(this, R.style.SplashCrashHandleAlterDialog);
        } else {
            dialog = new AlertDialog.Builder(this);
        }
        dialog.setTitle(title);
        dialog.setMessage(message);
        // Back presses and outside touches cannot cancel the dialog. The user leaves only through
        // the two buttons or through what the key and dismiss listeners do.
        dialog.setCancelable(false);
        // Both buttons share one listener class and differ only in the code passed: 0 for the
        // positive button, 1 for the negative.
        dialog.setPositiveButton(positiveLabel, new CrashDialogClickListener(this, 0));
        dialog.setNegativeButton(negativeLabel, new CrashDialogClickListener(this, 1));
        dialog.setOnKeyListener(new DialogKeyListener(this, 3));
        dialog.setOnDismissListener(new DismissListener(this, 11));
        dialog.create();
        // show() displays the dialog. A failure here reaches the catch blocks in initListeners.
        dialog.show();
    }

}
