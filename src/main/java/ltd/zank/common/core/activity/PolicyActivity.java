/*
 * Shows a web page under a top bar whose colour and title come from the intent; the back arrow
 * closes the screen, and the web view is torn down with it.
 */
package ltd.zank.common.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import webchrome.TermsWebChromeClient;
import webclient.TermsWebViewClient;

/**
 * Shows the privacy policy page. The intent gives the page ("url"), the bar colour ("color"), the
 * title ("title") and whether the bar takes dark text and icons ("dark").
 */
public final class PolicyActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        boolean dark = intent.getBooleanExtra("dark", false);
        // Without a "color" extra the app's primary colour is used; without a "title" extra the
        // privacy policy string is shown.
        int color = intent.getIntExtra("color", getColor(R.color.colorPrimary));

        View topBar = findViewById(R.id.layout_top_bar);
        topBar.setBackgroundColor(color);
        getWindow().setStatusBarColor(color);
        // The "dark" flag gives the status bar dark icons and also makes the title black, so the
        // text stays readable on a light bar; otherwise the title is white.
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(dark);
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(title != null ? title : getString(R.string.privacy_policy));
        titleView.setTextColor(dark ? 0xFF000000 : 0xFFFFFFFF);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new TermsWebViewClient(this, 1));
        webView.setWebChromeClient(new TermsWebChromeClient(this, 0));
        // With no "url" extra the web view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the field after destroy means the web view is destroyed at most once.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
