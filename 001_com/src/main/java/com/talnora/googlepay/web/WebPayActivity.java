/*
 * Opens a payment page in the base activity's web view and reports back when the activity closes.
 * pay stores the callback in a static field and starts this activity with the URL in an extra.
 * onCreate exposes a JavaScript object the page can call to finish the activity and then loads the
 * URL; if no URL came, it finishes at once. onDestroy tells the stored callback that the flow is
 * over.
 */
package com.talnora.googlepay.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.googlepay.callback.PayCallBack;

public class WebPayActivity extends BaseWebActivity {

    private static final String TAG = WebPayActivity.class.getSimpleName();

    public static final String FLAG_URL = "url";
    private static final String EFUN_ANDROID_OBJECT = "EFUNANDROIDOBJECT";

    private String mUrl;
    /**
     * Static so it carries over from pay to the new activity instance; a later pay call replaces
     * it.
     */
    private static PayCallBack mPayCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EfunLogUtil.logI(TAG, "onCreate: Called!");
        mUrl = getIntent().getStringExtra(FLAG_URL);
        EfunLogUtil.logI(TAG, "mUrl: " + mUrl);
        if (!TextUtils.isEmpty(mUrl)) {
            getWebView().addJavascriptInterface(new WebPayJS(), EFUN_ANDROID_OBJECT);
            getWebView().loadUrl(mUrl);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPayCallBack != null) {
            mPayCallBack.onFinish();
        }
    }

    public static void pay(Activity activity, String url, PayCallBack callBack) {
        mPayCallBack = callBack;
        Intent intent = new Intent(activity, WebPayActivity.class);
        intent.putExtra(WebPayActivity.FLAG_URL, url);
        activity.startActivity(intent);
    }

    public final class WebPayJS {

        @JavascriptInterface
        public void finishActivity() {
            finish();
        }
    }
}
