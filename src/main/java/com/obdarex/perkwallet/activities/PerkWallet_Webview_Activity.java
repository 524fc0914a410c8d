/*
 * Serves as the base class for the rewards screen, which reuses webview and toolbar after calling
 * this onCreate. JavaScript and DOM storage are on for the loaded pages, and the wide viewport
 * together with overview mode fits wide pages to the screen width.
 */
package com.obdarex.perkwallet.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.utils.Utils;

/**
 * Shows the page of the "url" extra in a WebView, under a toolbar titled with the "title" extra.
 * Links load in the same WebView; back goes back in the page history first, then closes the screen.
 */
public class PerkWallet_Webview_Activity extends AppCompatActivity {
    WebView webview;
    Toolbar toolbar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_webview);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        Utils.setToolbarStyle(toolbar, Utils.ToolbarStyle.NONE);
        Utils.setToolbarTitle(toolbar, getIntent().getStringExtra("title"));

        webview = (WebView) findViewById(R.id.webView);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // canGoBack is false on the first page, so back then closes the activity.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView once the activity is going away; the field is not used after this.
        webview.destroy();
    }
}
