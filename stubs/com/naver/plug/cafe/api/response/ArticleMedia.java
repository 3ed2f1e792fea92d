// Stand-in for the forum SDK's media item (com.naver.plug.cafe.api.response.ArticleMedia), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.api.response;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.core.api.Response;

/**
 * A photo or video of an article, as the media lists and the media viewer show it.
 */
public class ArticleMedia extends Response {
    public int articleId;
    public int attachId;
    public String type;
    public String imageUrl;
    public String videoId;
    public String subject;

    public boolean isVideo() {
        return "video".equals(type);
    }

    /**
     * The banner's media; null when the banner has no image.
     */
    public static ArticleMedia from(Responses.BannersResponse.HomeBanner banner) {
        if (banner == null || banner.imageUrl == null) {
            return null;
        }
        ArticleMedia media = new ArticleMedia();
        media.articleId = banner.articleId;
        media.imageUrl = banner.imageUrl;
        media.videoId = banner.videoId;
        media.type = banner.isVideo() ? "video" : "photo";
        return media;
    }
}
