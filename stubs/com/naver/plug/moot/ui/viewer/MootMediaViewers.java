// Stand-in for the forum SDK's lounge media viewer opener (com.naver.plug.moot.ui.viewer.MootMediaViewers), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.ui.viewer;

import com.naver.plug.cafe.api.response.ArticleMedia;
import com.naver.plug.cafe.ui.viewer.MediaViewers;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.ui.dialog.MediaViewerDialog;
import com.naver.plug.ui.dialog.MootMediaViewerDialog;

import java.util.ArrayList;
import java.util.List;

public class MootMediaViewers {

    /**
     * Opens the viewer on the lounge media, as the cafe viewer shows them.
     */
    public static void show(MootMediaViewerDialog.From from, List<MootResponses.MootMediaResponse.Data> data, int position) {
        List<ArticleMedia> medias = new ArrayList<ArticleMedia>();
        for (MootResponses.MootMediaResponse.Data item : data) {
            ArticleMedia media = new ArticleMedia();
            media.articleId = (int) item.postNo;
            if (item.postVideo != null && item.postVideo.content != null) {
                media.imageUrl = item.postVideo.content.imageUrl;
                media.videoId = item.postVideo.content.videoId;
                media.type = media.videoId == null ? "photo" : "video";
            }
            medias.add(media);
        }
        MediaViewers.show(MediaViewerDialog.From.valueOf(from.name()), medias, position);
    }
}
