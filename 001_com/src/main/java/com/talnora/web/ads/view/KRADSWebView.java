/*
 * An Activity that shows ad pages in a web view and works through a queue of URLs passed in the
 * intent. The window size comes from the config entity's screen percentages, then from optional
 * intent ratios, which can override it. onCreate loads the first URL. Each close button, back key
 * or back button press with no history loads the next URL, and the activity finishes once the
 * queue is empty. A daily checkbox sets a flag that finishAndReturn reads to save the close time.
 * The two inner clients share the loading-toast state: progress callbacks show the toast and
 * page-finished hides it.
 */
package com.talnora.web.ads.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.talnora.core.component.EfunWebView;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.web.ads.EfunAdsWallEntrance;
import com.talnora.web.ads.bean.EfunAdsWallConfigEntity;
import com.talnora.web.ads.core.EfunCloseCallbackManager;
import com.talnora.web.ads.util.EfunAdsWallUtil;

import java.util.ArrayList;

public class KRADSWebView extends Activity {

    /**
     * Log tag used by every logI call in this class and its inner clients.
     */
    private static final String TAG = KRADSWebView.class.getCanonicalName();
    private EfunWebView mWebView;
    /**
     * Created lazily on the first progress callback and reused for every later page load.
     */
    private LoadToast mLoadToast = null;
    /**
     * Static, so the value is shared by all instances of this activity in the process. It is set
     * after each progress callback and cleared in onPageFinished, so the toast is shown at most
     * once per load.
     */
    private static boolean isToastLoadingShowing = false;//是否正在显示加载框

    private ImageView mCheckBox;//checkbox图片（可选择）
    private ImageView mCloseBtn;//浮标的 可关闭按钮
    private ImageView mBackBtn;//浮标的 可返回按钮
    private View mDailyHintContent;//checkbox整体（可选择）
    /**
     * Toggled by clicks on either the checkbox image or the hint area; read only in
     * finishAndReturn.
     */
    private boolean isDailyChecked = false;

    /**
     * Consumed from the front: each load removes index 0, so the list always holds the URLs not
     * yet shown.
     */
    private ArrayList<String> urlList;
    /**
     * Only selects the loading toast's colour scheme in setToastLoading.
     */
    boolean unAuthorized = false;// 判断是否为非法用户

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set SystemUI Visibility Flag Callback
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    // Closes the soft keyboard whenever the fullscreen flag bit is cleared, that
                    // is, when the system bars reappear.
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // 退出全屏时关闭键盘
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            EfunAdsWallUtil.closeSoftwarKeyboard(KRADSWebView.this);
                        }
                    }
                });

        // The extra must be present; getSerializableExtra returns null otherwise, and the next
        // line would throw a NullPointerException.
        EfunAdsWallConfigEntity configEntity = (EfunAdsWallConfigEntity) getIntent().getSerializableExtra("configEntity");
        float wallScreenPercentageWidth = configEntity.getWallScreenPercentageWidth();
        float wallScreenPercentageHeight = configEntity.getWallScreenPercentageHeight();

        int windowWidth, windowHeight;

        // Index 0 is the width and index 1 is the height in pixels; both are used as the base for
        // every ratio below.
        int[] screenPix = EfunAdsWallUtil.getScreenPhysicalPixel(this);
        int screenWidth = screenPix[0];
        int screenHeight = screenPix[1];

        // The float comparison is exact: only 1f and 1f skip resizing. Any other pair scales, for
        // example 1080x1920 with 0.8 and 0.5 gives a window of 864x960.
        if (wallScreenPercentageWidth == 1f && wallScreenPercentageHeight == 1f) {//全屏
            windowWidth = screenWidth;
            windowHeight = screenHeight;
        } else {
            windowWidth = (int) (screenWidth * wallScreenPercentageWidth);
            windowHeight = (int) (screenHeight * wallScreenPercentageHeight);

            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.height = windowHeight;
            layoutParams.width = windowWidth;
            getWindow().setAttributes(layoutParams);
        }

        //设置一个界面按照配置尺寸的宽高比例(设置为宽高比）
        double switchWidthRatio = getIntent().getDoubleExtra("width", -1);
        double switchHeightRatio = getIntent().getDoubleExtra("height", -1);

        // Both extras default to -1, so the override applies only when both are positive. It
        // replaces the percentage-based size on both axes.
        if (switchWidthRatio > 0 && switchHeightRatio > 0) {
            windowWidth = (int) (screenWidth * switchWidthRatio);
            windowHeight = (int) (screenHeight * switchHeightRatio);

            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.height = windowHeight;
            layoutParams.width = windowWidth;
            getWindow().setAttributes(layoutParams);
        }

        //广告位
        if (EfunAdsWallEntrance.AdsWallType.ADVERTISE_WALL == configEntity.getAdsWallType()){
            // For the advertise-wall type, these extras can override both earlier sizes again. The
            // last block that applies decides the final window size.
            double screenWidthRatio = getIntent().getDoubleExtra("screenWidthRatio", -1);
            double pageWidthHeightRatio = getIntent().getDoubleExtra("pageWidthHeightRatio", -1);

            if (screenWidthRatio > 0 && pageWidthHeightRatio > 0) {
                EfunLogUtil.logI(TAG , "switchWidthRatio : " + screenWidthRatio + " , switchHeightRatio : " + pageWidthHeightRatio);
                // 高度按页面宽高比计算，不超过屏幕高度
                windowWidth = (int) (screenWidth * screenWidthRatio);
                // The height follows the page aspect ratio. For example, width 1080 times 0.9
                // gives 972, and 972 / 1.5 gives 648; the cast to int truncates, and the result is
                // then capped at the screen height.
                windowHeight = (int) (windowWidth / pageWidthHeightRatio);
                windowHeight = Math.min(windowHeight, screenHeight);

                EfunLogUtil.logI(TAG , "windowWidth : " + windowWidth + " , windowHeight : " + windowHeight);
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.height = windowHeight;
                layoutParams.width = windowWidth;
                getWindow().setAttributes(layoutParams);
            }
        }

        // The main view receives the final computed size, and the same size is used for the
        // content layout params. In the fullscreen case the window attributes stay untouched.
        EfunAdsWallMainView efunAdsWallMainView = new EfunAdsWallMainView(this, configEntity, windowWidth, windowHeight);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(windowWidth, windowHeight);
        setContentView(efunAdsWallMainView, layoutParams);
        // Must be set before any page loads, because setToastLoading reads it when first creating
        // the toast.
        unAuthorized = configEntity.isUnauthorize();

        // May be null if the extra is absent; both the null case and the empty case are handled
        // below.
        urlList = getIntent().getStringArrayListExtra("urlList");

        mWebView = efunAdsWallMainView.getWebView();
        if (mWebView != null) {
            mWebView.setWebChromeClient(new MyWebChromeClient());
            mWebView.setWebViewClient(new MyWebViewClient());

            // If the web view is null, no URL is consumed and the activity stays open without
            // content.
            if (urlList != null && urlList.size() > 0) {
                String url = urlList.remove(0);//获取并移除链接中第一个元素。URL为第一个要打开的链接。
                EfunLogUtil.logI(TAG, "当前打开的链接： " + url);
                mWebView.loadUrl(url);
            } else {
                EfunLogUtil.logI(TAG, "出现未知错误，链接列表为空");
                // An empty or missing queue closes the activity right away and still fires the
                // close callback.
                finishAndReturn();
            }
        }

        mCheckBox = efunAdsWallMainView.getCheckBox();
        if (null != mCheckBox) {
            // The checkbox and the hint area share one toggle, so a click on either flips
            // isDailyChecked. The image only changes when mCheckBox exists.
            onCheckBoxClick(this, mCheckBox);
        }

        mCloseBtn = efunAdsWallMainView.getCloseBtn();
        if (null != mCloseBtn) {
            mCloseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCloseButtonClick();
                }
            });
        }

        //浮标的 可返回按钮事件触发
        mBackBtn = efunAdsWallMainView.getBackBtn();
        if (null != mBackBtn) {
            mBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks back through the web view history first. Only when there is none does
                    // it act like the close button and advance the queue.
                    if (mWebView != null && mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        onCloseButtonClick();//关闭事件触发
                    }
                }
            });
        }

        mDailyHintContent = efunAdsWallMainView.getDailyHintContent();
        if (null != mDailyHintContent) {
            onCheckBoxClick(this, mDailyHintContent);
        }
    }

    /**
     * Shows the loading toast, creating it on first use with black-and-white colours for
     * unauthorized users and blue otherwise.
     */
    private void setToastLoading() {
        if (mLoadToast == null) {
            if (unAuthorized){
                mLoadToast = new LoadToast(KRADSWebView.this).setText("page loading...").setTextColor(Color.WHITE).setBackgroundColor(Color.BLACK).setProgressColor(Color.WHITE);

            }else {
                mLoadToast = new LoadToast(KRADSWebView.this).setText("page loading...").setBackgroundColor(Color.parseColor("#0099FF")).setProgressColor(Color.WHITE);
            }
        }
        // Skips show() while a toast is already displayed for the current load, because
        // onProgressChanged fires many times per page.
        if (isToastLoadingShowing) {
            return;
        }
        mLoadToast.show();
    }

    /**
     * Customer close button click
     */
    private void onCloseButtonClick() {
        // Advances the queue instead of closing while URLs remain. With three URLs, onCreate loads
        // the first, the next two closes load the second and third, and the third close finishes
        // the activity.
        if (urlList != null && urlList.size() > 0) {
            String url = urlList.remove(0);//获取并移除链接中第一个元素。URL为第一个要打开的链接。
            EfunLogUtil.logI(TAG, "当前打开的链接： " + url);
            mWebView.loadUrl(url);
        } else {
            finishAndReturn();
        }
    }

    /**
     * checkbox的点击
     *
     * @param context
     * @param checkBox
     */
    private void onCheckBoxClick(final Context context, View checkBox) {
        // Each click swaps the drawable between the checked and unchecked states, looked up by
        // resource name, and inverts the flag.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDailyChecked) {
                    if (null != mCheckBox) {
                        mCheckBox.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "sdk_checkbox_2"));
                    }
                    isDailyChecked = true;
                } else {

                    if (null != mCheckBox) {
                        mCheckBox.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "sdk_checkbox"));
                    }
                    isDailyChecked = false;
                }
            }
        });
    }

    /**
     * finish and callback
     */
    private void finishAndReturn() {

        // Saves the current time only when the box is checked at the moment of closing; toggling
        // it back off before closing saves nothing.
        if (isDailyChecked) {
            EfunLogUtil.logI(TAG, "checkbox改变，今天内不再弹出广告！");

            EfunAdsWallUtil.saveLastDailyTime(this, System.currentTimeMillis());
        } else {
            EfunLogUtil.logI(TAG, "没有勾选今天不再显示");
        }

        // The close callback runs after finish() is requested, once per finishAndReturn call.
        finish();
        EfunCloseCallbackManager.getInstant().webCloseClick();
    }

    /**
     * Back key pressed callback
     */
    @Override
    public void onBackPressed() {
        // The back key never exits directly: it goes through the same queue logic as the close
        // button.
        onCloseButtonClick();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Closes the keyboard each time the window regains focus, for example after a dialog is
        // dismissed.
        if (hasFocus) {
            // 获取焦点，关闭键盘展开
            EfunAdsWallUtil.closeSoftwarKeyboard(KRADSWebView.this);
        }
    }


    @Override
    protected void onResume() {
        // Also closes the keyboard on every resume, covering a return from the Custom Tab opened
        // by link clicks.
        super.onResume();


        // 获取焦点，关闭键盘展开
        EfunAdsWallUtil.closeSoftwarKeyboard(KRADSWebView.this);


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends any visible loading toast with its success state so it does not stay on screen
        // while the activity is stopped.
        if (mLoadToast != null) {
            mLoadToast.success();
        }
    }

    @Override
    protected void onDestroy() {
        //將EfunWebView的WebView全部销毁掉
        if (mWebView != null) {
            // The web view is stopped, its child views are removed and it is destroyed before
            // super.onDestroy().
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Drives the loading toast and replaces JavaScript alert, confirm and prompt with native
     * dialogs.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // setToastLoading runs before the flag is set, so the first progress callback of a
            // load shows the toast and later ones return early.
            setToastLoading();
            isToastLoadingShowing = true;
        }

        /**
         * Both buttons confirm, and the dialog cannot be cancelled, so the JsResult is always
         * resolved by a button press. Returning true tells the web view that the app handles the
         * dialog.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            EfunLogUtil.logI(TAG,"onJsAlert");
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(KRADSWebView.this);
            alertDialog.setTitle("Notification")
                    .setMessage(message)
                    .setNeutralButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            })
                    .setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            });

            alertDialog.setCancelable(false);
            alertDialog.create().show();

            return true;
        }

        /**
         * OK confirms, so the page's confirm() returns true, and NO cancels, so it returns false.
         * Dismissal outside the buttons is disabled.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   final JsResult result) {
            EfunLogUtil.logI(TAG,"onJsConfirm");
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(KRADSWebView.this);
            alertDialog.setTitle("Notification")
                    .setMessage(message)
                    .setNeutralButton("OK",
                            new DialogInterface.OnClickListener() {// 确定按钮的监听事件
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();// 设置确定按钮的返回
                                }
                            })
                    .setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {// 取消按钮的监听事件
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.cancel();
                                }
                            });

            alertDialog.setCancelable(false);
            alertDialog.create().show();

            return true;
        }

        /**
         * No input field is shown, so defaultValue goes unused. OK confirms without supplying
         * text, and NO cancels the prompt.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, final JsPromptResult result) {
            EfunLogUtil.logI(TAG,"onJsPrompt");
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(KRADSWebView.this);
            alertDialog.setTitle("Notification")
                    .setMessage(message)
                    .setNeutralButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            })
                    .setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.cancel();
                                }
                            });

            alertDialog.setCancelable(false);
            alertDialog.create().show();

            return true;
        }
    }

    /**
     * isPageLoading is true between onPageStarted and onPageFinished and decides where navigations
     * go.
     */
    private class MyWebViewClient extends WebViewClient {

        boolean isPageLoading = false;

        /**
         * While a page is still loading, redirects return false so they load inside this web view.
         * After loading, taps open in a Custom Tab with URL-bar hiding enabled. If launching
         * throws, it falls back to loading inside the web view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            EfunLogUtil.logI(TAG, "webview内点击超链接跳转:" + url);
            // 页面加载完成后点击的链接转到 chrome custom tabs 打开
            EfunLogUtil.logI(TAG, "isPageLoading : " + isPageLoading);
            if (isPageLoading){
                return false;
            }
            try {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().enableUrlBarHiding().build();
                customTabsIntent.launchUrl(KRADSWebView.this, Uri.parse(url));

                return true;
            } catch (Exception e) {
                e.printStackTrace();
                EfunLogUtil.logI(TAG, "webview内异常返回 false");

                return false;
            }
        }

        /**
         * Ends the toast with its success state and resets both flags, so the next load shows a
         * new toast and link taps go to Custom Tabs.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            EfunLogUtil.logI(TAG,"onPageFinished");
            if (mLoadToast != null) {
                mLoadToast.success();
            }
            isToastLoadingShowing = false;
            isPageLoading = false;
        }

        /**
         * Switches the toast to its error state when a load fails.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (mLoadToast != null) {
                mLoadToast.error();
            }
        }

        /**
         * Cancelling the handler makes the web view refuse the resource that has the SSL error.
         */
        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            EfunLogUtil.logI(TAG, "error:" + error.toString());
            handler.cancel();
        }

        /**
         * Marks the page as loading so that redirects during this load stay in the web view.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            EfunLogUtil.logI(TAG,"onPageStarted");
            isPageLoading = true;
        }
    }
}
