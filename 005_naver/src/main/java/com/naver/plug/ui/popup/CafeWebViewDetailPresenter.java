/*
 * Runs a WebView that shows one article inside an ArticlePopupFragment and routes what the page
 * does back into the app. initWebView must run after the fragment's view exists and before
 * loadArticle, pauseWebView or onCommentSubmitted, all of which use the WebView it binds. The
 * pageLoading flag, set by initWebView and cleared once progress passes 50, lets onPageStarted
 * show the tab loading indicator only until the first load gets that far. Link taps go through
 * CafeWebViewClient: article links inside the cached cafe open natively through TabManager, and
 * other web and intent links open outside. Comment results are pushed into the page as javascript:
 * calls.
 */
package com.naver.plug.ui.popup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.requests.CafeRequests;
import com.naver.plug.cafe.api.requests.MootChannelsRequest;
import com.naver.plug.cafe.ui.input.CommentInputPresenter;
import com.naver.plug.cafe.ui.popup.PopupManager;
import com.naver.plug.cafe.ui.tabs.TabManager;
import com.naver.plug.cafe.util.IntentHelper;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestHelper;
import com.naver.plug.ui.article.detail.cafe.CafeArticleDetailPresenter;

import java.net.URISyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CafeWebViewDetailPresenter implements CafeArticleDetailPresenter {
    /**
     * Stays null until initWebView; destroyWebView checks for null, but the other WebView methods
     * expect initWebView to have run.
     */
    private WebView webView;
    /**
     * Shared by both inner clients: the chrome client clears it and the page client reads it
     * before showing the loading indicator.
     */
    private boolean pageLoading;
    private ArticlePopupFragment fragment;

    private CafeWebViewDetailPresenter(ArticlePopupFragment fragment) {
        this.fragment = fragment;
    }

    public static CafeArticleDetailPresenter create(ArticlePopupFragment fragment) {
        CafeWebViewDetailPresenter presenter = new CafeWebViewDetailPresenter(fragment);
        return presenter;
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public void initWebView() {
        // the web page is loading now.
        pageLoading = true;

        // init the webview
        webView = (WebView) fragment.getView().findViewById(R.id.web_view);
        // Needed because onCommentSubmitted drives the page through javascript: URLs.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebChromeClient(new CafeWebChromeClient());
        webView.setWebViewClient(new CafeWebViewClient());

        // Appends the extra agent after a space to the WebView's default, for example default "D"
        // and extra "E" give "D E"; an empty or null extra leaves the default untouched.
        String customUserAgent = RequestHelper.getUserAgent();
        if (!TextUtils.isEmpty(customUserAgent)) {
            webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " " + customUserAgent);
        }
    }

    @Override
    public void loadArticle() {
        // Resumes the WebView that pauseWebView paused, so reloading after a pause starts from a
        // running view.
        webView.onResume();

        // The request's URL and its headers are both passed to loadUrl, so the headers built by
        // CafeRequests go out with the page request.
        Request requester = CafeRequests.getArticleView(fragment.getDetailCount(), GlinkSdk.isOnline());
        webView.loadUrl(requester.getUrl(), requester.getHeaders());
    }

    @Override
    public void pauseWebView() {
        // Closes any fullscreen custom view that onShowCustomView opened before the WebView
        // pauses.
        PopupManager.hideCustomView();
        webView.onPause();
    }

    @Override
    public void destroyWebView() {
        // not destroyed on API level 19
        if (Build.VERSION.SDK_INT != 19 && webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onCommentSubmitted(CommentInputPresenter.CommentInputEvent event) {
        // An id of -1 marks a new comment and calls the page's addComment; any other id calls
        // modifyComment. returnValue is put into the call as text, for example 42 gives
        // "javascript:addComment(42)". A null result sends nothing.
        if (event.comment.id == -1) {
            if (event.result != null) {
                webView.loadUrl(String.format("javascript:addComment(%s)", event.result.returnValue));
            }
        } else {
            if (event.result != null) {
                webView.loadUrl(String.format("javascript:modifyComment(%s)", event.result.returnValue));
            }
        }
    }

    private class CafeWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Any progress over 50, for example 60, hides the indicator and clears pageLoading, so
            // later navigations never show it again.
            if (newProgress > 50) {
                TabManager.hideLoading();
                pageLoading = false;
            }
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Gives the page a new WebView through the WebViewTransport carried in resultMsg;
            // sendToTarget completes the handoff, and returning true reports that a window was
            // supplied.
            WebView newWebView = new WebView(view.getContext());
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Fullscreen content from the page is shown and hidden by PopupManager, which
            // pauseWebView also tells to hide.
            PopupManager.showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            PopupManager.hideCustomView();
        }
    }

    private class CafeWebViewClient extends WebViewClient {
        /**
         * Reset to 0 at each page start and set to the last code reported by onReceivedError.
         */
        int errorCode = 0;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            errorCode = 0;
            // Shows the indicator only while pageLoading is still true.
            if (pageLoading) TabManager.showLoading();
        }

        /**
         * Returns the article number from a link into the cafe named by the cached
         * MootChannelsRequest response, or -1 if there is no cached response or no match. The
         * pattern takes http only, allows an optional "m." prefix, then the cafeUrl path segment,
         * then digits in group 2. With cafeUrl "abc", a link ending "/abc/123" yields 123. find()
         * matches anywhere in the URL, and a run of digits beyond int range makes parseInt throw.
         */
        int parseArticleId(String url) {
            Responses.StreamingResponse item;
            int articleId = -1;
            item = MootChannelsRequest.getCachedResponse();
            if (item == null) return articleId;


            String pattern = "http://(m.)?cafe.naver.com/" + item.cafeUrl + "/(\\d+)";
            Matcher matcher = Pattern.compile(pattern).matcher(url);
            if (matcher.find()) {
                int count = matcher.groupCount();
                if (count >= 2) {
                    String t = matcher.group(2);
                    articleId = Integer.parseInt(t);
                }
            }
            return articleId;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) return false;

            if (url.startsWith("glink://")) {
                //nothing
            } else if (url.startsWith("http://")) {
                int articleId = parseArticleId(url);
                if (articleId == -1) {
                    IntentHelper.openUrl(view.getContext(), url);
                } else {
                    TabManager.openArticle(articleId);
                }
            } else if (url.startsWith("https://")) {
                IntentHelper.openUrl(view.getContext(), url);
            } else if (url.startsWith("intent://")) {
                String intentUrl = toBrowsableIntentUrl(url);
                // A malformed intent URI gives null; nothing opens, yet the method still returns
                // true, so the WebView does not load it either.
                if (intentUrl != null) {
                    IntentHelper.openUrl(view.getContext(), intentUrl);
                }
            } else {
                return false;
            }
            return true;
        }

        /**
         * Parses the intent URI, requires CATEGORY_BROWSABLE and clears the explicit component and
         * selector, so the rebuilt intent can resolve only through activities that accept
         * browsable intents, never through a target named in the URL.
         */
        private String toBrowsableIntentUrl(String url) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                return intent.toUri(Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                return null;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            this.errorCode = errorCode;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the indicator at every page finish, whatever pageLoading holds.
            TabManager.hideLoading();
        }
    }
}
