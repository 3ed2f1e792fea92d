// Stand-in for the forum SDK's video play count request (com.naver.plug.cafe.api.requests.VideoRequestFactory), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.api.requests;

import com.naver.plug.core.api.request.Request;

import java.util.HashMap;
import java.util.Map;

public class VideoRequestFactory {

    /**
     * Tells the cafe server a video was played; null when there is no video id.
     */
    public static Request create(String videoId) {
        if (videoId == null || videoId.length() == 0) {
            return null;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("videoId", videoId);
        return RequestBuilders.COMMON.post("/videos/play", params, com.naver.plug.cafe.api.Responses.SuccessResponse.class);
    }
}
