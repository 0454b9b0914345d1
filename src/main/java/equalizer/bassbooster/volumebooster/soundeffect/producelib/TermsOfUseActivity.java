/*
 * Shows a terms-of-use web page with a back button. `initListeners` builds the page URL with the
 * app's package name as a double-encoded `pkg` parameter, makes the `WebView` transparent, enables
 * JavaScript, attaches the terms clients and loads the URL. Resume and pause are passed on to the
 * `WebView`, and `onDestroy` clears and destroys it.
 */
package equalizer.bassbooster.volumebooster.soundeffect.producelib;

import android.graphics.drawable.Drawable;
import android.support.v4.media.c_2;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.dialog2.BaseEdgeToEdgeActivity;

import app.collections.Checks;

import constants.ConstantStrings;

import app.dialog.ActionClickHandler;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.support.AppUtils;


import v4.ViewClickBinder;

import webchrome.TermsWebChromeClient;

import webclient.TermsWebViewClient;

public final class TermsOfUseActivity extends BaseEdgeToEdgeActivity {
    public ProgressBar progressBar;
    public WebView webView;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_terms_of_use;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initListeners() {
        try {
            View findViewById = findViewById(R.id.iv_back);
            ViewClickBinder.bind(findViewById, new ActionClickHandler(this, 9));

            Map<String, String> params = new HashMap<>();
            String packageName = getPackageName();
            Checks.checkNotNullExpressionValue(packageName, "packageName");
            params.put("pkg", packageName);
            String defaultValue = ConstantStrings.defaultValue;
            // The query starts with `"?"` and each entry adds `"&key=value"`, so the URL ends in
            // `"?&pkg=..."`.
            StringBuilder resultSB = c_2.p(app.util2.AppUtils.decodeString("", ""), "?");
            for (Map.Entry<String, String> entry : (params.entrySet())) {
                String key = entry.getKey();
                // The value is encoded twice, so a space becomes `"+"` and then `"%2B"`. A package
                // name such as `"com.example.app"` passes through unchanged, because dots are
                // never encoded. `"UTF-8"` is always supported, but `encode` declares a checked
                // exception, which is why the whole body sits in the try block.
                String encodedValue = URLEncoder.encode(URLEncoder.encode(entry.getValue(), "UTF-8"), "UTF-8");
                resultSB.append("&").append(key).append("=").append(encodedValue);
            }
            String url = resultSB.toString();
            Checks.checkNotNullExpressionValue(url, "resultSB.toString()");
            AppUtils.logError("url = ".concat(url));

            progressBar = findViewById(R.id.progress_bar);
            webView = findViewById(R.id.web_view);
            WebView webView = this.webView;
            if (webView != null) {
                // A transparent view colour and a background drawable with alpha 0 let the
                // activity background show through before the page draws.
                webView.setBackgroundColor(0);
            }
            Drawable drawable = null;
            WebView webView2 = this.webView;
            if (webView2 != null) {
                drawable = webView2.getBackground();
            }
            if (drawable != null) {
                drawable.setAlpha(0);
            }
            WebView webView3 = this.webView;
            WebSettings settings = null;
            if (webView3 != null) {
                settings = webView3.getSettings();
            }

            if (settings != null) {
                settings.setJavaScriptEnabled(true);
            }
            WebView webView4 = this.webView;
            if (webView4 != null) {
                webView4.setWebViewClient(new TermsWebViewClient(this, 1));
            }
            WebView webView5 = this.webView;
            if (webView5 != null) {
                webView5.setWebChromeClient(new TermsWebChromeClient(this, 0));
            }
            WebView webView6 = this.webView;
            if (webView6 != null) {
                webView6.loadUrl(url);
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable, including checked ones, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onResume() {
        // Passed on so the `WebView` resumes its processing together with the activity.
        super.onResume();
        WebView webView = this.webView;
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public final void onPause() {
        // Passed on so the `WebView` pauses its processing while the activity is not in the
        // foreground.
        super.onPause();
        WebView webView = this.webView;
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public final void onDestroy() {
        try {
            WebView webView = this.webView;
            if (webView != null) {
                webView.removeAllViews();
            }
            WebView webView2 = this.webView;
            if (webView2 != null) {
                webView2.setTag(null);
            }
            WebView webView3 = this.webView;
            if (webView3 != null) {
                webView3.clearCache(true);
            }
            WebView webView4 = this.webView;
            if (webView4 != null) {
                webView4.clearHistory();
            }
            WebView webView5 = this.webView;
            if (webView5 != null) {
                webView5.destroy();
            }
            this.webView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final Integer getTopViewId() {
        return R.id.cl_layout;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
