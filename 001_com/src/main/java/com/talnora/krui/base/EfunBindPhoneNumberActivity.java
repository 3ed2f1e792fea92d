/*
 * Shows a web page inside a title frame whose buttons control the WebView: back, popup, history
 * back and forward, reload, open in browser, copy URL and share. loadURL picks the target from the
 * intent extras, both at creation and on later intents. It tries these in order: otherURL as
 * given, then url expanded by buildQuestionUrl with role and user parameters, then
 * bindPhoneNumberUrl with the signed user fields appended, then onlyUrl. The inherited fields wv
 * and pb are shared by the listeners, the WebViewClient and onDestroy. The client sends kakaolink
 * links to the installed app or to a store prompt, and cancels every page with an SSL error.
 * allowCloseCallback, set from the extras, decides whether closing the page reports code 8 to
 * KrUiCallback.
 */
package com.talnora.krui.base;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.krui.callback.KrUiCallback;
import com.talnora.krui.callback.KrUiCallbackManager;
import com.talnora.krui.control.EfunUiControl;
import com.talnora.krui.kr.view.EfunWebViewTitleAndButtom;
import com.talnora.krui.util.EfunKRUITools;
import com.talnora.krui.util.EfunViewConstant;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.bean.QuestionParams;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.List;

public class EfunBindPhoneNumberActivity extends BaseJsInterface {

    private EfunWebViewTitleAndButtom title;
    public static final int FILECHOOSER_RESULTCODE = 1;
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Refreshed from the extras on every loadURL call with a non-null bundle, and false by
     * default; read only in onBackPressed.
     */
    private boolean allowCloseCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // The smaller side of the screen is used as the title width so it matches in both
        // orientations, e.g. 1920x1080 gives 1080.
        if (screenWidth > screenHeight) {
            screenWidth = screenHeight;
        }

        title = new EfunWebViewTitleAndButtom(this,
                screenWidth);
        title.init(true, true);
        // The listeners are positional, in this order: close page, show popup, history back,
        // history forward, reload, open current URL externally, copy current URL, share. The first
        // one calls onBackPressed, which closes the activity rather than moving back in history.
        title.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
                int screenWidth = windowManager.getDefaultDisplay().getWidth();
                int screenHeight = windowManager.getDefaultDisplay().getHeight();

                title.initPopWondow().show(title.getTextViewPoint(), title.getPointX(), 0);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // wv is only read when the button is clicked, so creating the WebView after these
                // listeners are set is fine.
                if (wv.canGoBack()) {
                    wv.goBack();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wv.canGoForward()) {
                    wv.goForward();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wv.reload();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Before the first page has loaded there is no URL, so nothing is opened.
                if (wv.getUrl() == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(wv.getUrl());
                intent.setData(content_url);
                startActivity(intent);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Copy failures, such as a missing clipboard service, are only printed; the
                    // success toast is skipped.
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("text",
                            wv.getUrl());
                    cm.setPrimaryClip(clipData);
                    Toast.makeText(EfunBindPhoneNumberActivity.this, "복사성공",
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                efunKakaoShareWidthDownload(EfunBindPhoneNumberActivity.this,
                        wv.getUrl(), null, null);
            }
        });
        wv = new WebView(this);
        wv.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The keyboard starts hidden, and the window resizes when it opens so that form fields in
        // the page stay visible.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        wv.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(this,
                EfunResourceUtil.findDrawableIdByName(this, "efun_kr_bg")));

        // The 0..100 range matches the values set in onPageStarted and onPageFinished. initWebView
        // returns the container that holds the bar, and the WebView is then added to that
        // container.
        pb = new ProgressBar(this, null,
                android.R.attr.progressBarStyleHorizontal);
        pb.setMax(100);
        android.widget.RelativeLayout webViewcontentLl = title.initWebView(pb);
        webViewcontentLl.addView(wv);

        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        // Enables the app cache, limited to 4 * 1024 * 1024 = 4,194,304 bytes, in the
        // application's cache directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 4);
        String appCachePath = EfunBindPhoneNumberActivity.this
                .getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webSettings.setAppCachePath(appCachePath);

        wv.setWebChromeClient(webChromeClient);
        // Page scripts reach the object returned by openForJava under the global name ESDK.
        wv.addJavascriptInterface(openForJava(), "ESDK");
        wv.setWebViewClient(new WebViewClient() {
            // An exact package-name match is required. Any Exception or Error while listing
            // packages counts as not installed, so the download prompt is shown instead.
            public boolean checkHasKakao() {
                // 判断是否有安装kakao
                try {
                    List<PackageInfo> packages = getPackageManager()
                            .getInstalledPackages(
                                    PackageManager.GET_PERMISSIONS);
                    if (packages != null) {
                        for (int i = 0; i < packages.size(); i++) {
                            if (packages.get(i).packageName
                                    .equals("com.kakao.talk"))
                                return true;
                        }
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                } catch (Error e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("efun", "重加载url:" + url);

                if (url.contains("kakaolink://")) {
                    // 有的url前面還有intent: 必須先去除
                    String shareLink = url.startsWith("intent:") ? url
                            .substring(7) : url;
                    try {
                        if (checkHasKakao()) {// 有無安装kakao app
                            // 有直接用kakao app做分享
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(shareLink));
                            startActivity(i);
                        } else {
                            AlertDialog.Builder builder;
                            try {
                                builder = new AlertDialog.Builder(
                                        EfunBindPhoneNumberActivity.this,
                                        android.R.style.Theme_DeviceDefault_Dialog);
                            } catch (Exception | Error e) {
                                builder = new AlertDialog.Builder(
                                        EfunBindPhoneNumberActivity.this);
                            }
                            builder.setMessage("카카오톡 앱을 다운받으신 후 다시 진행하세요.");
                            // Cancel only closes the dialog. "Go to" first tries the market: URI
                            // and falls back to the web store page when no app handles market
                            // links.
                            builder.setNegativeButton("Cancle",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setNeutralButton("Go to",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            try {
                                                startActivity(new Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse("market://details?id=com.kakao.talk")));
                                            } catch (ActivityNotFoundException anfe) {
                                                startActivity(new Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse("https://play.google.com/store/apps/details?id=com.kakao.talk")));
                                            }
                                        }

                                    });
                            builder.show();
                        }
                        // Returning true stops the WebView from loading the kakaolink URL itself,
                        // whether the app was opened or the dialog shown.
                        return true;
                    } catch (Exception e) {
                        view.loadUrl(shareLink);
                        return false;
                    }
                } else {
                    // Every other URL is loaded into this same WebView, so links never leave the
                    // page here.
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Any certificate problem stops the load, so such pages never show.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                try {
                    if (pb != null) {
                        pb.setProgress(0);
                        pb.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Shows a full bar for 100 ms on the callback's thread before hiding it. After
                // every finished page the history buttons are redrawn to match.
                if (pb != null) {
                    pb.setProgress(100);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    pb.setVisibility(View.INVISIBLE);
                }
                setBackAndForwardChange();
            }
        });

        this.setContentView(title);

        // The first page comes from the extras of the launching intent. A null bundle only logs
        // and leaves the view empty.
        loadURL(getIntent().getExtras());

    }

    /**
     * Called after each page finish so the title's back and forward images follow the WebView
     * history.
     */
    private void setBackAndForwardChange() {
        if (wv.canGoBack()) {
            title.setBackBackgroundDrawable_cangoback();
        } else {
            title.setBackBackgroundDrawable_cannotback();
        }
        if (wv.canGoForward()) {
            title.setBackBackgroundDrawable_cangoforward();
        } else {
            title.setBackBackgroundDrawable_cannotgoforward();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadURL(intent.getExtras());
    }

    /**
     * Only the otherURL/url branch returns early. Both bindPhoneNumberUrl and onlyUrl can load in
     * one call, and then onlyUrl is loaded last.
     */
    public synchronized void loadURL(Bundle bundle) {
        String url = "";
        if (null == bundle) {
            Log.i("efun", "加载地址失败,bundle为空,请确认后台是否有设置该地址");
            return;
        }
        // Read before any URL is chosen, so it is updated even when nothing ends up loading.
        allowCloseCallback = bundle.getBoolean("allowCloseCallback", false);

        url = bundle.getString("otherURL");

        if (url == null || url.equals("")) {
            url = bundle.getString("url");

            if (url != null && !url.equals("")) {
                // The extras are copied into QuestionParams. The VIP level comes from the key
                // "vipLel". url is already non-empty here, so buildQuestionUrl does not return
                // null.
                QuestionParams params = new QuestionParams();
                params.setGameCode(bundle.getString("gameCode"));
                params.setGameType(bundle.getString("gameType"));
                params.setLanguage(bundle.getString("language"));
                params.setQuestionUrl(url);
                params.setRemark(bundle.getString("remark"));
                params.setRoleId(bundle.getString("roleId"));
                params.setRoleName(bundle.getString("roleName"));
                params.setServerCode(bundle.getString("serverCode"));
                params.setServerName(bundle.getString("serverName"));
                params.setUserId(bundle.getString("userId"));
                params.setViplvl(bundle.getString("vipLel"));
                url = buildQuestionUrl(params);
            }
        }

        // A URL of only whitespace counts as empty and falls through to the later keys.
        if (url != null && !url.trim().equals("")) {
            Log.i("efun", "EfunWebView界面加载url:" + url);
            wv.loadUrl(url);
            return;
        } else {
            Log.i("efun", "EfunWebView界面获取到的url为空");
        }

        if (bundle.containsKey("bindPhoneNumberUrl")) {
            url = bundle.getString("bindPhoneNumberUrl");
            String severCode = bundle.getString("serverCode");
            String roleId = bundle.getString("roleId");
            if (url != null && !url.trim().equals("")) {
                String userId = "";
                String sign = "";
                String time = "";
                LoginParameters user = KrUiCallbackManager.getInstands()
                        .getUser(EfunBindPhoneNumberActivity.this);
                // The fields are read in order, and each stays "" if reading it fails. For
                // example, a null user or user id leaves all three empty, while a failing getSign
                // keeps the id and timestamp already read.
                try {
                    userId = user.getUserId().toString();
                    time = user.getTimestamp() + "";
                    sign = user.getSign();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
                if (!url.endsWith("&")) {
                    url += "&";
                }
                // The values are joined without URL encoding. Missing serverCode or roleId extras
                // appear as the text "null".
                url += "platform="
                        + EfunUiControl.getInstance().getUiModul(this)
                        .getModulType()
                        + "&fromType=sdk&uid="
                        + userId
                        + "&sign="
                        + sign
                        + "&timestamp="
                        + time
                        + "&gameCode="
                        + EfunResourceUtil.findStringByName(this,
                        "efunGameCode") + "&serverCode=" + severCode
                        + "&roleId=" + roleId;
                Log.i("efun", "綁定手機號碼的url:" + url);
                wv.loadUrl(url);
                EfunKRUITools.copyRequestUrlForTest(this, userId, url);
            }
        }

        // onlyUrl is loaded as given and replaces any bind-phone page started just above.
        if (bundle.containsKey("onlyUrl")) {
            url = bundle.getString("onlyUrl");
            Log.i("efun", "其他链接url:" + url);
            wv.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back handling already finishes the activity. The callback then tells the host
        // that the page closed, only when the opener asked for it.
        super.onBackPressed();

        KrUiCallback uiCallback = KrUiCallbackManager.getInstands()
                .getKrUiCallback();
        if (allowCloseCallback && null != uiCallback) {
            uiCallback.onCallback(EfunBindPhoneNumberActivity.this,
                    8, null);
        }
        finish();
    }

    /**
     * Returns null when no question URL is set. Otherwise it returns the base URL with a "?" added
     * only if it has none, followed by fromType=app and the user, role, device and version
     * parameters. The device info is unencoded, e.g. manufacturer "Acme", model "X1" and OS "10"
     * give "android_Acme_X1_10". versionCode stays 0 if the package lookup fails.
     */
    public String buildQuestionUrl(QuestionParams params) {
        String efunDeviceInfo = "android" + "_" + Build.MANUFACTURER + "_"
                + Build.MODEL + "_" + EfunLocalUtil.getOsVersion();
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(),
                    0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder url = new StringBuilder();
        if (EfunStringUtil.isEmpty(params.getQuestionUrl())) {
            return null;
        } else if (params.getQuestionUrl().contains("?")) {
            url.append(params.getQuestionUrl());
        } else {
            // 不包含？，需要追加
            url.append(params.getQuestionUrl());
            url.append("?");
        }
        LoginParameters user = KrUiCallbackManager.getInstands().getUser(
                EfunBindPhoneNumberActivity.this);
        // The stored login type is read encrypted from Efun.db under LOGIN_TYPE and decrypted. It
        // is appended in lower case only when that gives a non-empty value.
        String encryptLoginType = EfunDatabase.getSimpleString(this,
                "Efun.db",
                "LOGIN_TYPE");
        String loginType = EfunCipher.decryptEfunData(encryptLoginType);
        url.append("fromType=app&uid=");
        url.append(params.getUserId());
        url.append("&sign=");
        // Without a logged-in user, sign and timestamp are sent empty.
        url.append(user == null ? "" : user.getSign());
        url.append("&timestamp=");
        url.append(user == null ? "" : user.getTimestamp());
        url.append("&gameCode=");
        url.append(params.getGameCode());
        url.append("&serverCode=");
        url.append(params.getServerCode());
        url.append("&roleid=");
        url.append(params.getRoleId());
        url.append("&roleName=");
        // Only the role name is URL-encoded, using the platform default charset. A null name, like
        // any other null parameter here, is appended as "null".
        url.append(params.getRoleName() == null ? null : URLEncoder.encode(params.getRoleName()));
        url.append("&viplvl=");
        url.append(params.getViplvl());
        url.append("&deviceinfo=");
        url.append(efunDeviceInfo);
        url.append("&language=");
        url.append(params.getLanguage());
        url.append("&platform="
                + EfunUiControl.getInstance().getUiModul(this).getModulType());
        url.append("&packageVersion=" + versionCode);

        if (null != loginType && !loginType.equals("")) {
            url.append("&loginType=" + loginType.toLowerCase());
        } else {
            Log.i("efun", "客服接口获取登录类型失败");
        }

        Log.i("efun", url.toString());

        return url.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any failure while dismissing the dialog is ignored so the WebView cleanup below
            // still runs.
            if (null != dialog) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }

        // The WebView is hidden, cleared and destroyed in that order, then the field is nulled so
        // the destroyed instance is not reused.
        wv.getSettings().setDisplayZoomControls(false);
        wv.setVisibility(View.GONE);
        wv.clearView();
        wv.destroyDrawingCache();
        wv.destroy();
        wv = null;
    }

    private void efunKakaoShareWidthDownload(Context context, String url,
                                             String download, String imgUrl) {
    }

    /**
     * Looks up getZoomButtonsController on the WebView's runtime class by reflection. Any failure,
     * including the method being absent, is printed and ignored.
     */
    public void setZoomControlHide(WebView webView) {

        try {

            Method method = webView.getClass().getMethod("getZoomButtonsController");

            ZoomButtonsController ins = (ZoomButtonsController) method.invoke(webView,

                    new Object[]{null});

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("efun", "onStop!!!!!!!!!");
        // A popup still showing when the activity stops is dismissed.
        if (title.initPopWondow() != null
                && title.initPopWondow().isShowing()) {
            title.initPopWondow().dismiss();
        }
    }
}
