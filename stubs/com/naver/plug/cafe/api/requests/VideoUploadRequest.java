// Stand-in for the forum SDK's video upload request (com.naver.plug.cafe.api.requests.VideoUploadRequest), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.api.requests;

import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RenameFilePart;
import com.navercorp.volleyextensions.volleyer.http.ContentType;
import com.navercorp.volleyextensions.volleyer.multipart.AbstractPart;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads a video file to the video server; the answer describes the stored video.
 */
public class VideoUploadRequest {

    public static class VideoUploadResponse extends Response {
        public static class Data {
            public String videoId;
            public String logoImage;
            public long fileSize;
            public int playTime;
            public int sourceWidth;
            public int sourceHeight;
        }

        public Data data = new Data();
    }

    public static Request<VideoUploadResponse> upload(File file) {
        List<AbstractPart> parts = new ArrayList<AbstractPart>();
        parts.add(new RenameFilePart("video", file, ContentType.createContentType(
                com.naver.plug.cafe.util.FileUtils.getMimeType(file))));
        return RequestBuilders.COMMON.builder("/videos/upload", null, VideoUploadResponse.class)
                .method(com.android.volley.Request.Method.POST)
                .parameters(null)
                .parts(parts)
                .timeoutMs(60000)
                .toRequest();
    }
}
