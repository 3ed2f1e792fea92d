// Stand-in for the forum SDK's article like request (com.naver.plug.cafe.api.requests.like.RequestArticleLike), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.api.requests.like;

import android.content.Context;
import android.support.annotation.NonNull;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.model.ArticleInfo;
import com.naver.plug.cafe.api.requests.CafeRequests;
import com.naver.plug.cafe.api.requests.PlugRequests;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.core.api.request.RequestListener;

/**
 * Reads (from the article) or toggles the user's like of an article; the result is posted as a
 * RequestResultEvent.
 */
public class RequestArticleLike {

    private final int articleId;

    public RequestArticleLike(int articleId) {
        this.articleId = articleId;
    }

    public void load(Context context) {
        PlugRequests.getArticle(articleId).execute(context, new RequestListener<ArticleInfo>() {
            @Override
            public void onSuccess(@NonNull ArticleInfo article) {
                EventBus2.post(new RequestResultEvent(articleId, article.likeCount, article.likeIt));
            }
        });
    }

    public void toggle(Context context) {
        CafeRequests.likeArticle(articleId).checkNetworkConnected(true).execute(context,
                new RequestListener<Responses.ActionResponse>() {
                    @Override
                    public void onSuccess(@NonNull Responses.ActionResponse response) {
                        EventBus2.post(new RequestResultEvent(articleId, response.count, response.reacted));
                    }
                });
    }
}
