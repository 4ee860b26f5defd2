/*
 * Shows one page in the WebView of activity_webview. onCreate turns on JavaScript, installs a
 * plain WebViewClient and a chrome client that copies each received page title into the TitleBar,
 * then loads the url extra. Back then steps through the WebView's history before leaving the
 * activity.
 */
package dev.sunshine.common.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.shop.R;

/**
 * Shows the web page given in the extra "url"; links open in the same view and the title row
 * follows the page's title.
 */
public class ActivityWebview extends Activity {

    public static final String EXTRA_URL = "url";

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Declared final so the anonymous WebChromeClient below can capture it.
        final TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        mWebView = (WebView) findViewById(R.id.webview_web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleBar.setTitle(title);
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without the extra nothing is loaded and the page stays empty, with no error shown.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press undoes one page of history; only when none is left does the default
        // behaviour close the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
