// Stand-in for the forum SDK's web article page presenter (com.naver.plug.ui.article.detail.cafe.CafeWebViewArticleDetailFragmentImpl), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.detail.cafe;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.requests.CafeRequests;
import com.naver.plug.cafe.ui.input.CommentInputPresenter;
import com.naver.plug.cafe.ui.tabs.TabManager;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestHelper;

/**
 * Shows the article's cafe web page in the page's WebView, and passes written comments to the
 * page's script.
 */
public class CafeWebViewArticleDetailFragmentImpl implements CafeArticleDetailPresenter {

    private final CafeWebViewArticleDetailFragmentView view;
    private WebView webView;

    private CafeWebViewArticleDetailFragmentImpl(CafeWebViewArticleDetailFragmentView view) {
        this.view = view;
    }

    public static CafeArticleDetailPresenter create(CafeWebViewArticleDetailFragmentView view) {
        return new CafeWebViewArticleDetailFragmentImpl(view);
    }

    @Override
    public void initWebView() {
        webView = (WebView) view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " " + RequestHelper.getUserAgent());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView v, String url) {
                TabManager.hideLoading();
            }
        });
    }

    @Override
    public void loadArticle() {
        webView.onResume();
        Request request = CafeRequests.getArticleView(view.getArticleId(), GlinkSdk.isOnline());
        TabManager.showLoading();
        webView.loadUrl(request.getUrl(), request.getHeaders());
    }

    @Override
    public void pauseWebView() {
        webView.onPause();
    }

    @Override
    public void destroyWebView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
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
        TabManager.hideLoading();
    }

    @Override
    public void onCommentSubmitted(CommentInputPresenter.CommentInputEvent event) {
        if (webView == null || event.result == null) {
            return;
        }
        String function = event.comment.id == -1 ? "addComment" : "modifyComment";
        webView.loadUrl(String.format("javascript:%s(%s)", function, event.result.returnValue));
    }
}
