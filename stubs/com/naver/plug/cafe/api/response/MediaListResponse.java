// Stand-in for the forum SDK's media list answer (com.naver.plug.cafe.api.response.MediaListResponse), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.api.response;

import com.naver.plug.core.api.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the cafe's photos or videos, newest first, with the cursor for the next page.
 */
public class MediaListResponse extends Response {
    public List<ArticleMedia> medias = new ArrayList<ArticleMedia>();
    public boolean isLast;
    public int lastArticleId = -1;
    public int lastAttachId = -1;
}
