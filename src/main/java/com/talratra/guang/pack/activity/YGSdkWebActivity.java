/*
 * Opens one url in a full-screen WebView. onCreate reads the url from the launching intent and
 * finishes at once when it is missing. Back presses walk the page history before leaving, and
 * onDestroy releases the WebView.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.CipherFacade;

/** Web page opened from an ad or push payload (WebPageLauncher): shows the url extra in a WebView. */
public class YGSdkWebActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra's key comes from CipherFacade.keyedTransform, so the launcher must store the
        // url under that same key. Otherwise the lookup gives null and the activity closes.
        String url = getIntent().getStringExtra(CipherFacade.keyedTransform(""));
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // webView is still null when onCreate finished early without a url, hence the check.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
