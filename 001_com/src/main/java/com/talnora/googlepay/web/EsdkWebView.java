/*
 * A WebView subclass that sets up its settings when built, lets a host activity swap in its own
 * chrome and page clients, and passes page-load events on. Each of the three constructors logs and
 * then runs init, which installs plain default clients so the view works before any setter is
 * called. setEsdkChromeClient and setEsdkWebViewClient replace those clients with ones built
 * around the activity and this view. The view itself is a ProgressListener, and it forwards each
 * event to whatever listener was set. Activity results reach the chrome client only after
 * setEsdkChromeClient has run.
 */
package com.talnora.googlepay.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnora.core.tools.EfunLogUtil;

public class EsdkWebView extends WebView  implements ProgressListener {

    private static final String TAG = EsdkWebView.class.getSimpleName();

    public EsdkWebView(Context context) {
        super(context);
        EfunLogUtil.logI(TAG, "EsdkWebView: Called! 1");
        init();
    }

    public EsdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        EfunLogUtil.logI(TAG, "EsdkWebView: Called! 2");
        init();
    }

    public EsdkWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EfunLogUtil.logI(TAG, "EsdkWebView: Called! 3");
        init();
    }

    /**
     * Wide viewport with overview mode makes pages fit the screen width. It also turns on
     * JavaScript, DOM storage and database storage, and stops file URLs from reading other file or
     * universal origins. It runs once per constructor.
     */
    private void init() {
        WebSettings mWebSettings = getSettings();
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAllowContentAccess(true);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        mWebSettings.setLoadsImagesAutomatically(true);

        requestFocusFromTouch();

        // Default clients are installed here so pages load inside the view even if neither setEsdk
        // method is ever called.
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new WebViewClient());
    }

    public void setEsdkChromeClient(Activity activity) {
        EfunLogUtil.logI(TAG, "setEsdkChromeClient: Called!");
        // A null activity leaves the current chrome client and mChromeClient unchanged.
        if (activity == null) {
            return;
        }
        EsdkChromeClient mEsdkChromeClient = new EsdkChromeClient(activity, this);
        setWebChromeClient(mEsdkChromeClient);
        // Kept so onActivityResult can send results to this client; until it is set, results are
        // dropped.
        this.mChromeClient = mEsdkChromeClient;
    }

    private EsdkChromeClient mChromeClient;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EfunLogUtil.logI(TAG, "onActivityResult: Called!");
        if (mChromeClient != null) {
            mChromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setEsdkWebViewClient(Activity activity) {
        EfunLogUtil.logI(TAG, "setEsdkWebViewClient: Called!");
        if (activity == null) {
            return;
        }
        EsdkWebClient mEsdkWebClient = new EsdkWebClient(activity, this);
        setWebViewClient(mEsdkWebClient);
    }

    private ProgressListener mProgressListener;

    /**
     * Passing null clears the listener, and the three callbacks below then do nothing.
     */
    public void setProgressListener(ProgressListener listener) {
        EfunLogUtil.logI(TAG, "setProgressListener: Called!");
        mProgressListener = listener;
    }

    @Override
    public void onPageStarted(String url) {
        if (mProgressListener != null) {
            this.mProgressListener.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(String url) {
        if (mProgressListener != null) {
            this.mProgressListener.onPageFinished(url);
        }
    }

    @Override
    public void onProgressChanged(String title, int progress) {
        if (mProgressListener != null) {
            this.mProgressListener.onProgressChanged(title, progress);
        }
    }
}
