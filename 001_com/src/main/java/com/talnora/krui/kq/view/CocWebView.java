/*
 * Wraps a full-size WebView that starts loading the given URL as soon as init runs, with
 * JavaScript on and caching off. Load errors replace the page with an HTML string looked up by
 * name from the app resources, and SSL errors cancel the load. stopLoad needs init to have run
 * first, since it uses the WebView that init creates.
 */
package com.talnora.krui.kq.view;

import android.content.Context;
import android.net.http.SslError;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;

public class CocWebView extends LinearLayout {
    private final int FULL = LinearLayout.LayoutParams.MATCH_PARENT;
    WebView webViewLeft;
    public CocWebView(Context context) {
        super(context);
        this.setKeepScreenOn(true);
    }

    public LinearLayout.LayoutParams init(String url,int bgColor){
        LayoutParams ll = new LayoutParams(FULL, FULL);
        setLayoutParams(ll);

        webViewLeft = new WebView(getContext());
        webViewLeft.setBackgroundColor(bgColor);
        webViewLeft.setLayoutParams(new ViewGroup.LayoutParams(FULL, FULL));

        WebSettings webSettings = webViewLeft.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // With LOAD_NO_CACHE every load goes to the network, so the page is fetched afresh each
        // time init runs.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API level 21.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setDefaultTextEncodingName("UTF-8");

        webViewLeft.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The error text is shown as UTF-8 HTML in the same WebView, in place of the
                // failed page.
                view.loadData(EfunResourceUtil.findStringByName(getContext(),"coc_protocol_connect_error"), "text/html;charset=UTF-8",null);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load of any page whose certificate fails, instead of
                // proceeding.
                handler.cancel();
            }
        });
        webViewLeft.loadUrl(url);
        addView(webViewLeft);
        return ll;
    }
    public void stopLoad(){
        webViewLeft.pauseTimers();
        webViewLeft.resumeTimers();
    }
}
