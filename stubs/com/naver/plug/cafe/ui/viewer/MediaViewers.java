// Stand-in for the forum SDK's media viewer opener (com.naver.plug.cafe.ui.viewer.MediaViewers), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.viewer;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.cafe.api.response.ArticleMedia;
import com.naver.plug.ui.dialog.MediaViewerDialog;

import java.util.List;

public class MediaViewers {

    /**
     * Opens the viewer at the position of the list.
     */
    public static void show(MediaViewerDialog.From from, List<ArticleMedia> medias, int position) {
        if (GlinkSdk.getContext() == null || medias.isEmpty()) {
            return;
        }
        MediaViewerDialog.newInstance(GlinkSdk.getContext(), from, medias, position).show("plug.media.viewer");
    }
}
