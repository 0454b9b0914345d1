/*
 * Shows a permission guide screen with a themed message and an OK button. Its theme is picked
 * through a map from names to styles, and language is applied when the base context is attached.
 * onCreate applies the theme before super.onCreate and then sets the layout. It next compares two
 * fixed signature slices with stored strings and ends the app on a mismatch, clears the mute
 * preference, and fills the views. Bold parts of the message are recoloured to the theme's accent
 * color, and plain text is the fallback.
 */
package equalizer.bassbooster.volumebooster.soundeffect.music;

import app.ui.support.AppServiceLocator;
import app.files.Pair;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;


import app.collections.Checks;
import app.collections.MapsKt;
import app.config.PlayerPreferences;
import app.dialog.ActionClickHandler;
import app.util.LocaleFocusHelper;
import app.handler.HtmlCompat;
import app.permission.PreferenceStore;
import app.util3.AppUtils;
import app.theme2.ThemeManager;

import colors.ColorResolver;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Map;

import text.split.Strings;
import text.TextEncoding;

import v4.ViewClickBinder;

public final class PermissionGuideActivity extends Activity {
    public AppCompatTextView permissionTextView;
    /**
     * Maps eight theme names to permission guide styles; it is built once per instance and passed
     * to applyTheme in onCreate.
     */
    public final Map<String, Integer> themeMap;
    public View okButton;

    public PermissionGuideActivity() {
        Map<String, Integer> mapOf;
        Pair[] pairArr = new Pair[8];
        // The default style is also passed to applyTheme in onCreate as a separate argument.
        pairArr[0] = new Pair("default", Integer.valueOf(R.style.PermissionGuideTheme_DefaultTheme));
        pairArr[1] = new Pair("cost1", Integer.valueOf(R.style.PermissionGuideTheme_Cost1Theme));
        pairArr[2] = new Pair("cost2", Integer.valueOf(R.style.PermissionGuideTheme_Cost2Theme));
        pairArr[3] = new Pair("cost3", Integer.valueOf(R.style.PermissionGuideTheme_Cost3Theme));
        pairArr[4] = new Pair("cost4", Integer.valueOf(R.style.PermissionGuideTheme_Cost4Theme));
        pairArr[5] = new Pair("cost5", Integer.valueOf(R.style.PermissionGuideTheme_Cost5Theme));
        pairArr[6] = new Pair("cost6", Integer.valueOf(R.style.PermissionGuideTheme_Cost6Theme));
        pairArr[7] = new Pair("free1", Integer.valueOf(R.style.PermissionGuideTheme_Free1Theme));
        mapOf = MapsKt.mapOf(pairArr);
        this.themeMap = mapOf;
    }

    @Override // android.app.Activity
    public final void attachBaseContext(Context newBase) {
        Checks.checkNotNullParameter(newBase, "newBase");
        // Wraps the base context with the app language before attaching it, then applies the
        // language to this activity as well.
        super.attachBaseContext(LocaleFocusHelper.applyAppLanguage(newBase));
        LocaleFocusHelper.applyAppLanguage(this);
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the chosen style is already set when the activity builds
        // its window.
        ThemeManager.sizeSpec.get().applyTheme(this, this.themeMap, R.style.PermissionGuideTheme_DefaultTheme);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permission_guide);

        // Integrity check: either a random-length prefix or the whole slice must match the expected bytes
        try {
            String signature = integrity.AppIntegrity.getSignature(this);
            // The slice [2426, 2457) is 31 characters, the same length as the expected string; a
            // signature shorter than 2457 characters makes substring throw, and the catch then
            // ends the app.
            String lmaooo = signature.substring(2426, 2457);
            Checks.checkNotNullExpressionValue(lmaooo, "this as java.lang.String…ing(startIndex, endIndex)");
            Charset charset = TextEncoding.charset;
            byte[] bytes = lmaooo.getBytes(charset);
            Checks.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            byte[] str_bytes = "abe616be779b76c319d81ce99acd61f".getBytes(charset);
            Checks.checkNotNullExpressionValue(str_bytes, "this as java.lang.String).getBytes(charset)");
            long currentTimeMillis = System.currentTimeMillis();
            int divisor = 2;
            // An even timestamp compares a random-length prefix: pos ranges up to 31 / 2 = 15 and
            // indices 0 through pos are checked; an odd timestamp requires all bytes to match.
            if (currentTimeMillis % divisor == 0) {
                int pos = integrity.AppIntegrity.startTime.nextInt(0, bytes.length / 2);
                // result stays 0x8000000 only if every compared byte matches, and only then does
                // XOR with 0x8000000 give zero; a mismatch sets 16 and reaches killApp.
                int result = 134217728;
                int i3 = 0;
                while (true) {
                    if (i3 > pos) {
                        break;
                    }
                    if (bytes[i3] != str_bytes[i3]) {
                        result = 16;
                        break;
                    }
                    i3++;
                }
                if ((result ^ 0x8000000) != 0) {
                    integrity.AppIntegrity.killApp();
                    throw null;
                }
            } else {
                boolean arrayEquals = Arrays.equals(str_bytes, bytes);
                if (!arrayEquals) {
                    integrity.AppIntegrity.killApp();
                    throw null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            integrity.AppIntegrity.killApp();
            throw null;
        }

        try {
            String signature = integrity.AppIntegrity.getSignature(this);

            // A second slice, [758, 789), is checked the same way against another 31-character
            // string; both must pass before the views are filled.
            String lmaooo = signature.substring(758, 789);

            Checks.checkNotNullExpressionValue(lmaooo, "this as java.lang.String…ing(startIndex, endIndex)");
            Charset charset = TextEncoding.charset;
            byte[] bytes = lmaooo.getBytes(charset);
            Checks.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            byte[] str_bytes = "df2f6debdcb848c850c1cfb5671ecfe".getBytes(charset);
            Checks.checkNotNullExpressionValue(str_bytes, "this as java.lang.String).getBytes(charset)");
            int divisor = 2;
            if (System.currentTimeMillis() % divisor == 0) {
                int pos = integrity.AppIntegrity.startTime.nextInt(0, bytes.length / 2);
                int result = 134217728;
                int i3 = 0;
                while (true) {
                    if (i3 > pos) {
                        break;
                    }
                    if (bytes[i3] != str_bytes[i3]) {
                        result = 16;
                        break;
                    }
                    i3++;
                }
                if ((result ^ 0x8000000) != 0) {
                    integrity.AppIntegrity.killApp();
                    throw null;
                }
            } else {
                boolean arrayEquals = Arrays.equals(str_bytes, bytes);
                if (!arrayEquals) {
                    integrity.AppIntegrity.killApp();
                    throw null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            integrity.AppIntegrity.killApp();
            throw null;
        }

        PlayerPreferences preferenceManager = PlayerPreferences.preferenceManager.getAdsPrefs(this);
        // Clears mute both on the in-memory preferences object and in the persistent store under
        // muteKey, so both sources agree.
        preferenceManager.muteEnabled = Boolean.FALSE;
        AppServiceLocator defaultStore = PreferenceStore.defaultStore;
        AppServiceLocator.getPrefsStore(preferenceManager.context).putBoolean2(PlayerPreferences.muteKey, false);

        Window window = getWindow();
        Checks.checkNotNullExpressionValue(window, "window");
        Checks.setLightStatusBar(window, false);

        View topView = findViewById(R.id.cl_layout);
        if (topView != null) {
            // Top padding equal to the status bar height keeps the layout content below the status
            // bar.
            topView.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        }

        this.permissionTextView = (AppCompatTextView) findViewById(R.id.tv_permission);

        // Builds the message from a string resource, inserting a second string resource as its
        // format argument.
        String text = getString(2131820736, new Object[]{getString(2131820606)});
        Checks.checkNotNullExpressionValue(text, "getString(R.string.lock2…booster3_app_name_1_gpt))");

        // Bold parts of the message are shown in the theme's accent color; plain text is the fallback
        try {
            int themeColor = app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.permission_tv_guide, R.color.blue_00efff);
            // %06X on an Integer prints an opaque ARGB color as eight digits, so 0xFF123456 gives
            // #FF123456, and subSequence(3, 9) keeps 123456, dropping the # and the alpha byte.
            String format = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(ColorResolver.getColor(this, themeColor))}, 1));
            Checks.checkNotNullExpressionValue(format, "format(format, *args)");
            // Each <b> becomes a font tag in that color and each </b> becomes </font>, so bold
            // runs render in the accent color instead of bold.
            String html = Strings.replace(Strings.replace(text, "<b>", "<font color = '#" + format.subSequence(3, 9).toString() + "'>"), "</b>", "</font>");
            // Android N and later parse through HtmlCompat, and earlier versions through the
            // single-argument Html.fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                AppCompatTextView textView = permissionTextView;
                if (textView != null) {
                    textView.setText(HtmlCompat.fromHtml(html));
                }
            } else {
                AppCompatTextView fromHtml = permissionTextView;
                if (fromHtml != null) {
                    fromHtml.setText(Html.fromHtml(html));
                }
            }
        } catch (Exception e) {
            // Any failure while resolving the color or parsing falls back to the unformatted
            // message, tags included.
            AppCompatTextView setText = this.permissionTextView;
            if (setText != null) {
                setText.setText(text);
            }
        }

        View actionButton = findViewById(R.id.bt_ok);
        this.okButton = actionButton;
        if (actionButton != null) {
            // The OK button is bound to an ActionClickHandler built with argument 7.
            ViewClickBinder.bind(actionButton, new ActionClickHandler(this, 7));
        }
    }
}
