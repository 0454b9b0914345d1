package webchrome;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import equalizer.bassbooster.volumebooster.soundeffect.R;

/**
 * Shows a web page's load progress in the owner's progress bar and hides the bar once the page
 * is loaded.
 */
public final class TermsWebChromeClient extends WebChromeClient {
    public final Activity owner;
    public final int kind;

    public TermsWebChromeClient(Activity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        ProgressBar progressBar = owner.findViewById(R.id.progress_bar);
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
