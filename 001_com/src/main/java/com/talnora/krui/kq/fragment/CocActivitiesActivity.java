/*
 * Hosts a full-screen web page whose address comes from the "url" intent extra, with back,
 * forward, reload and close controls supplied by CocActivitiesView. onCreate builds that view,
 * configures the web view it returns, exposes the object from openForJava to page scripts under
 * the name "ESDK", and then loads the page. Every lifecycle method calls its super first and then
 * forwards the event to the activity callback from KrUiCallbackManager, if one was registered.
 * onDestroy tears the web view down and clears the field, so no code may touch it after
 * destruction.
 */
package com.talnora.krui.kq.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.ZoomButtonsController;

import com.talnora.krui.base.BaseJsInterface;
import com.talnora.krui.callback.EfunActivityCallback;
import com.talnora.krui.callback.KrUiCallbackManager;
import com.talnora.krui.kq.fragView.CocActivitiesView;

import java.lang.reflect.Method;

public class CocActivitiesActivity extends BaseJsInterface {

    CocActivitiesView view;
    EfunActivityCallback activityCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 管理第三方回掉事件的接口
        activityCallback = KrUiCallbackManager.getInstands().getActivityCallback();
        if (activityCallback != null) {
            activityCallback.onCreate(savedInstanceState);
        }

        // Each button override checks the web view field for null because onDestroy clears it.
        // Back and forward move only when the history allows, so a tap at either end of the
        // history does nothing.
        view = new CocActivitiesView(this){
            @Override
            public void backClick() {
                if (wv != null && wv.canGoBack()) {
                    wv.goBack();
                }
            }

            @Override
            public void forwordClick() {
                if (wv != null && wv.canGoForward()) {
                    wv.goForward();
                }
            }

            @Override
            public void reflushClick() {
                if (wv != null) {
                    wv.reload();
                }
            }

            @Override
            public void closeClick() {
                CocActivitiesActivity.this.finish();
            }
        };
        view.setKeepScreenOn(true);
        view.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        // Orientation is sampled once, at creation; init receives true only for portrait, so
        // landscape and undefined orientations both get the non-portrait layout.
        int paramInt = getResources().getConfiguration().orientation;

        view.init(CocActivitiesActivity.this, (paramInt == Configuration.ORIENTATION_PORTRAIT));
        setContentView(view);
        // The field must be set from the created view before the settings below are applied, since
        // every following call goes through it.
        wv = view.getWebView();
        // Keeps the keyboard hidden when the page opens and resizes the window when the keyboard
        // does appear, so page inputs are not covered.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);


        // 1024 * 1024 * 4 gives a 4 MiB application cache, stored under the app cache directory
        // that is set as the cache path three lines below.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 4);//设置缓冲大小，
        String file = getApplicationContext().getCacheDir().getAbsolutePath();
        // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images, while
        // still blocking other mixed content.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setAppCachePath(file);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        webSettings.setLoadWithOverviewMode(true);
        wv.setWebChromeClient(webChromeClient);
        // Page scripts reach the returned object through a global named ESDK, which works only
        // because JavaScript was enabled above.
        wv.addJavascriptInterface(openForJava(), "ESDK");

        wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                Log.i("efun", "活动跳转地址:" + url);
                return super.shouldOverrideUrlLoading(view, url);
            }
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {//证书出错时取消加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
        if (wv != null)
        {
            // The page address comes only from the intent's "url" string extra; no other source is
            // consulted.
            String url = getIntent().getStringExtra("url");
            wv.loadUrl(url);
        } else {
            finish();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activityCallback != null) {
            activityCallback.onResume();
        }


    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (activityCallback != null) {
            activityCallback.onStop();
        }

    }

    @Override
    public void finish() {
        super.finish();
        // The callback's finish runs after the activity has already begun finishing.
        if (activityCallback != null) {
            activityCallback.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activityCallback != null) {
            activityCallback.onDestory();
        }
        // Dismiss failures are swallowed so that a dialog already detached from its window cannot
        // stop the web view teardown that follows.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }


        // Order matters: the view is hidden and its content and drawing cache are dropped before
        // destroy. The field is nulled last, so the button handlers' null checks see the destroyed
        // state.
        wv.getSettings().setDisplayZoomControls(false);//去掉缩放控件
        wv.setVisibility(View.GONE);
        wv.clearView();
        wv.destroyDrawingCache();
        wv.destroy();
        wv = null;
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole page rather than stepping back in web history; history navigation
        // is available only through the view's back button.
        super.onBackPressed();
        finish();
    }

    /**
     * 获取webview的缩放控件
     * @param webView
     */
    public void setZoomControlHide(WebView webView) {
        // Looks up getZoomButtonsController by reflection on the runtime WebView class. Any
        // exception from the lookup or the invocation, including the method being absent, is
        // printed and swallowed.
        try {
            Class<?> webViewClass = webView.getClass();
            Method method = webViewClass.getMethod("getZoomButtonsController");
            ZoomButtonsController zoomButtonsController = (ZoomButtonsController) method
                    .invoke(webView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
