/*
 * A WebView subclass whose constructors all install a chrome client and apply fixed settings: DOM
 * storage, JavaScript, databases, caching under the app cache directory, and file and content
 * access. Activity results are forwarded to whichever chrome client is currently stored.
 */
package com.talnora.core.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView基类，主要提供WebView相关的功能扩展
 **/
@SuppressLint("SetJavaScriptEnabled")
public class BaseWebView extends WebView {

    /**
     * Tracks the installed chrome client so onActivityResult can reach it.
     */
    BaseWebChromeClient efunWebChromeClient;

    public BaseWebView(Context context) {
        super(context);
        initBaseWebView();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initBaseWebView();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBaseWebView();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBaseWebView();
    }

    /**
     * Use this instead of setWebChromeClient alone, so the stored field matches the active client
     * and activity results still arrive.
     */
    public void setEfunWebChromeClient(BaseWebChromeClient client){
        setWebChromeClient(client);
        this.efunWebChromeClient = client;
    }

    protected void initBaseWebView() {
        // The client receives the Activity only when the view was built with one.
        if (getContext() instanceof Activity){
            this.efunWebChromeClient = new BaseWebChromeClient((Activity) getContext());
        }else {
            this.efunWebChromeClient = new BaseWebChromeClient();
        }
        setWebChromeClient(efunWebChromeClient);
        WebSettings webSettings = getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCachePath(getContext().getCacheDir().toString());
        // File access stays on, but pages loaded from file URLs cannot read other files or other
        // origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLoadsImagesAutomatically(true);
    }

    /**
     * The host activity must call this from its own onActivityResult, since the view has no other
     * path to receive results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (efunWebChromeClient != null){
            efunWebChromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }
}
