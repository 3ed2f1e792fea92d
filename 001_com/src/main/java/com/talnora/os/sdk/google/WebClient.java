/*
 * Shows one web page full screen and reports its closing through a static callback. onCreate loads
 * the address, and back steps through the page history first. onDestroy releases the web view and
 * then tells the callback.
 */
package com.talnora.os.sdk.google;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.talnora.core.component.EfunWebView;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.sdk.callback.EfunWebviewCallback;

/**
 * A page in a full-screen web view: the address comes under the extra "activityUrl". Back steps
 * back through the page's history, then closes; the callback set before the start is told when
 * the page closes.
 */
public class WebClient extends Activity {

    /**
     * Static, so it can be set before the activity exists; it holds one callback for whichever
     * page closes next.
     */
    private static EfunWebviewCallback webviewCallback;
    private EfunWebView webView;

    public static void setCallback(EfunWebviewCallback callback) {
        webviewCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new EfunWebView(this);
        // A plain WebViewClient keeps links loading inside this view.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("activityUrl");
        EfunLogUtil.logI("WebClient", "open " + url);
        // With no address the page closes at once, and onDestroy still tells the callback.
        if (url == null || url.length() == 0) {
            finish();
            return;
        }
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
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        EfunWebviewCallback callback = webviewCallback;
        // Cleared before the call, so each callback that is set is told at most once and a later
        // page does not reuse it.
        webviewCallback = null;
        if (callback != null) {
            callback.onFinish();
        }
    }
}
