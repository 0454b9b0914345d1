/*
 * The WebView asks shouldOverrideUrlLoading before each navigation; http and https pages stay in
 * the view, while any other scheme leaves through an ACTION_VIEW intent started from owner.
 */
package webclient;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web links inside the page's WebView and hands other links (mail, store) to the app that
 * handles them.
 */
public final class TermsWebViewClient extends WebViewClient {
    public final Activity owner;
    public final int kind;

    public TermsWebViewClient(Activity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            // Returning false tells the WebView to load the page itself.
            return false;
        }
        // If no app can open the link, startActivity throws; the exception goes to e_2.t, and the
        // method still returns true, so the WebView never tries to load the link itself.
        try {
            owner.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            com.bumptech.glide.e_2.t("openLink", e);
        }
        return true;
    }
}
