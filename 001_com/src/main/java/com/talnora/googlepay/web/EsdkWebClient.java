/*
 * Routes WebView navigations: http and https links load in place, while other schemes go to
 * matching Android apps through intents. market links are rewritten to Play Store web URLs. tel,
 * sms/mms, mailto, intent and any other non-http scheme each become their own intent, and when no
 * app can take it a short toast shows the truncated URL. Page start and finish are forwarded to
 * the ProgressListener, and load and SSL errors are logged before the default handling runs.
 */
package com.talnora.googlepay.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.talnora.core.tools.EfunLogUtil;

/**
 * WebViewClient
 */
public class EsdkWebClient extends WebViewClient {
    private static final String TAG = "EsdkWebClient";

    private Activity mActivity;
    private ProgressListener mProgressListener;

    public EsdkWebClient(Activity mActivity, ProgressListener listener) {
        this.mActivity = mActivity;
        this.mProgressListener = listener;
    }

    /**
     * Returning true stops WebView from loading the URL itself.
     */
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        EfunLogUtil.logI(TAG, "shouldOverrideUrlLoading: Called! - > url:" + url);
        if (shouldInterceptUrl(url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * 链接拦截器，若是其他应用相关链接，交给对应应用处理
     *
     * @return true，自行处理；false，用系统默认处理器处理
     */
    private boolean shouldInterceptUrl(String url) {
        // Without an activity no intent can be started, so loading is left to WebView.
        if (mActivity == null || TextUtils.isEmpty(url)) {
            EfunLogUtil.logW(TAG, "shouldInterceptUrl: activity is null or url is empty");
            return false;
        }
        try {
            // 特殊协议跳转相关
            if (url.startsWith("market://")) { // 谷歌应用市场
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String local = url.replace("market://", "https://play.google.com/store/apps/");
                Uri marketUri = Uri.parse(local);
                intent.setData(marketUri);
                startActivity(intent, url);
                return true;
            } else if (url.startsWith("tel:")) { // 电话
                Intent intent =
                        new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent, url);
                return true;
            } else if (url.startsWith("sms:") || url.startsWith("smsto:") || url.startsWith("mms:")
                    || url.startsWith("mmsto:")) { // 短信
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                startActivity(intent, url);
                return true;
            } else if (url.startsWith("mailto:")) { // 邮箱
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                startActivity(intent, url);
                return true;
            } else if (url.startsWith("intent:")) { // 应用
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // The parsed intent is limited to browsable activities, and its explicit component
                // and selector are removed. It therefore resolves through its action and data
                // instead of naming a target class.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                startActivity(intent, url);
                return true;
            } else if (!url.startsWith("http")) { // 其他特殊协议
                EfunLogUtil.logI(TAG, "shouldInterceptUrl: scheme-->" + url);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent, url);
                return true;
            }
        } catch (Exception ex) {
            // Failures such as a malformed intent: URI passed to Intent.parseUri fall back to
            // letting WebView load the URL.
            EfunLogUtil.logE(TAG, "Exception in InterceptUrl", ex);
            return false;
        }
        return false;
    }

    /**
     * mActivity is non-null here because shouldInterceptUrl returns early when it is null.
     */
    private void startActivity(Intent intent, String url) {
        // Starts the intent only when at least one activity can handle it, so startActivity does
        // not throw ActivityNotFoundException.
        if (mActivity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            mActivity.startActivity(intent);
        } else {
            EfunLogUtil.logW(TAG, "startActivity: 查不到支持的activity!! url-->" + url);
            // Example: a 30-character URL is shown as its first 20 characters plus "···"; URLs of
            // 25 characters or fewer are shown whole.
            if (url.length() > 25) {
                url = url.substring(0, 20) + "···";
            }
            Toast.makeText(mActivity, "no activity resolve url:\n" + url, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        EfunLogUtil.logI(TAG, "onPageStarted: Called!");
        super.onPageStarted(view, url, favicon);
        if (mProgressListener != null) {
            mProgressListener.onPageStarted(url);
        }
    }

    @Override public void onPageFinished(WebView view, String url) {
        EfunLogUtil.logI(TAG, "onPageFinished: Called!");
        super.onPageFinished(view, url);
        if (mProgressListener != null) {
            mProgressListener.onPageFinished(url);
        }
    }

    @Override public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
            WebResourceError webResourceError) {
        EfunLogUtil.logW(TAG, "onReceivedError: Called!");
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        if (webResourceRequest != null) {
            EfunLogUtil.logW(TAG, "onReceivedError: " + webResourceRequest.getUrl());
        }
        if (webResourceError != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            EfunLogUtil.logW(TAG, "onReceivedError: " + webResourceError.getDescription());
        }
    }

    @Override public void onReceivedSslError(WebView view, final SslErrorHandler handler,
            SslError error) {
        EfunLogUtil.logW(TAG, "onReceivedSslError: Called!");
        EfunLogUtil.logW(TAG, "onReceivedSslError: " + error.toString());
        // The base implementation cancels the load, so a page with a certificate error does not
        // load.
        super.onReceivedSslError(view, handler, error);
    }
}
