package com.dalvevo.pay.union.common.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.talnora.core.tools.EfunLogUtil;
import com.dalvevo.pay.union.PurchaseUnionActivity;
import com.dalvevo.pay.union.R;
import com.dalvevo.pay.union.callback.PurchaseNextCallback;

public class WebViewFragment extends BaseFragment {
    /**
     * This request code ties the chooser launched in onShowFileChooser to its result in
     * onActivityResult.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 12000;

    private ImageView mCloseButton;
    private WebView mPayWebView;
    private ProgressBar mProgressBar;
    /**
     * This is the pending file-input callback from the page. Each pending callback receives
     * exactly one value, which is null when nothing was chosen, before it is cleared or replaced.
     */
    private ValueCallback<Uri[]> mUploadMessage;
    /**
     * This holds the status from the last acptrback link. It stays empty until such a link
     * arrives, and processStatus treats empty, null or any value other than "1" as failure.
     */
    private String mStatus = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.m_purchase_fragment_webview, container, false);
        mPayWebView = (WebView) view.findViewById(R.id.purchase_webview);
        mProgressBar = (ProgressBar) view.findViewById(R.id.purchase_progress);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle.
        String payUrl = getArguments().getString("url");

        // The close button stays hidden unless the arguments ask for it.
        boolean needCloseButton = getArguments().getBoolean("needCloseButton", false);
        if (needCloseButton) {
            View closeButton = view.findViewById(R.id.iv_web_fragment_close);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // After the fragment is detached there is no activity to report to or finish,
                    // so the click does nothing.
                    if (getActivity() != null) {
                        processStatus();
                    }
                }
            });
        }

        WebSettings webSettings = mPayWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        String cacheDir = getContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(cacheDir);
        webSettings.setAllowFileAccess(true); //允许文件访问
        webSettings.setAppCacheEnabled(true);
        mPayWebView.requestFocusFromTouch();

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                EfunLogUtil.logD("purchase", "webview load onPageFinished:" + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                EfunLogUtil.logD("purchase", "shouldOverrideUrlLoading:" + url);
                Context context = view.getContext();
                try {
                    //用来处理非http或https开头的scheme
                    if (url.startsWith("http")) {
                        return false;
                    } else if (url.startsWith("intent://")) {
                        // Clearing the component and selector and adding BROWSABLE makes the
                        // parsed intent resolve the way a browser link would, instead of targeting
                        // a named component.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            //拉起失败（App没有安装）跳转Google Play
                            //一个逻辑：通过获取browser_fallback_url
                            //若获取到进行跳转
                            //若是获取不到，就尝试自己兜底跳转。
                            String browserFallbackUrl = intent.getStringExtra("browser_fallback_url");
                            if (TextUtils.isEmpty(browserFallbackUrl)) {
                                String packageName = intent.getPackage();
                                if (!TextUtils.isEmpty(packageName)) {
                                    String marketUrl = "https://play.google.com/store/apps/details?id=" + packageName;
                                    EfunLogUtil.logD("Intent最终跳转商店 ->" + marketUrl);
                                    openUrlIntent(context, marketUrl);
                                }
                            } else if (browserFallbackUrl.startsWith("https://play.google.com/store/apps")) {
                                EfunLogUtil.logD("处理store url ->" + browserFallbackUrl);
                                openUrlIntent(context, browserFallbackUrl);
                            } else {
                                EfunLogUtil.logD("fallbackUrl -> " + browserFallbackUrl);
                                view.loadUrl(browserFallbackUrl);
                            }
                        }
                        return true;
                    } else if (url.startsWith("acptrback://")) {
                        Uri uri = Uri.parse(url);
                        if ("purinfo.efxyz".equals(uri.getHost())) {
                            mStatus = uri.getQueryParameter("status");
                        }
                        return true;
                    } else {
                        //其他
                        EfunLogUtil.logD("处理自定义scheme-->" + url);
                        // If no app can handle the scheme, startActivity throws and the catch
                        // below still consumes the link.
                        openUrlIntent(context, url);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EfunLogUtil.logD("purchase", "open scheme failed");
                    return true;
                }
            }
        };
        mPayWebView.setWebViewClient(webViewClient);

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden once progress passes 80, which can happen before
                // onPageFinished fires.
                if (newProgress > 80) {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }

            //处理webview的文件选择
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                EfunLogUtil.logD("onShowFileChooser: called!");
                // An earlier chooser request that is still pending is answered with null first, so
                // it is closed before being replaced.
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
                mUploadMessage = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                if (fileChooserParams.getAcceptTypes() != null &&
                        fileChooserParams.getAcceptTypes().length > 0 && !TextUtils.isEmpty(fileChooserParams.getAcceptTypes()[0])) {
                    intent.setType(fileChooserParams.getAcceptTypes()[0]);
                } else {
                    intent.setType("*/*");
                }
                // The fragment's own startActivityForResult is used, so the result comes back to
                // this fragment's onActivityResult.
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
                return true;
            }
        };
        mPayWebView.setWebChromeClient(webChromeClient);
        mPayWebView.loadUrl(payUrl);
    }

    private void openUrlIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the intent start even when the context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 接收WebView处理协议选择返回的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EfunLogUtil.logI("platform", "onActivityResult: Called!");

        // Results with other request codes are ignored here.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == mUploadMessage) {
                return;
            }

            //获取返回结果
            Uri result = data != null && resultCode == Activity.RESULT_OK
                    ? data.getData() : null;
            if (result == null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
                return;
            }
            EfunLogUtil.logI("onActivityResult" + result);
            //这个回调返回了文件uri，代表了我们选择了文件
            mUploadMessage.onReceiveValue(new Uri[]{result});
            mUploadMessage = null;
        }
    }

    private void processStatus() {
        FragmentActivity activity = getActivity();
        // Nothing happens unless the host is PurchaseUnionActivity. Status "1" reports success,
        // and every other value, including "2", empty or null, reports failure. The activity is
        // finished even when no callback is set.
        if (activity instanceof PurchaseUnionActivity) {
            PurchaseUnionActivity union = (PurchaseUnionActivity) activity;
            PurchaseNextCallback purchaseNextCallback = ((PurchaseUnionActivity) activity).getPurchaseNextCallback();
            if (purchaseNextCallback != null) {
                if ("1".equals(mStatus)) {
                    purchaseNextCallback.onSuccess();
                } else if ("2".equals(mStatus)) {
                    purchaseNextCallback.onFail();
                } else {
                    purchaseNextCallback.onFail();
                }
            }
            union.finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        processStatus();
    }
}
