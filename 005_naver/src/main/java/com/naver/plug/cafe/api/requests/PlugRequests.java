/*
 * Builds Request objects for the plug service: cafe info, articles, members, translation, photo
 * uploads and the connections list. Simple calls go through RequestBuilders.PLUG with a path and
 * an optional parameter map; sentinels such as an empty string, -1 or "-1" leave parameters out.
 * The two photo uploads build a RequestBuilder directly, with their own headers, multipart parts
 * and UploadResponseParser. Both upload paths advance the upload key response's index, so reusing
 * one key response across uploads gives each file its own numbered path.
 */
package com.naver.plug.cafe.api.requests;

import android.text.TextUtils;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.model.ArticleInfo;
import com.naver.plug.cafe.api.model.ConnectionsResponse;
import com.naver.plug.cafe.api.model.ArticleTranslation;
import com.naver.plug.cafe.api.model.UploadResponse;
import com.naver.plug.cafe.util.FileUtils;
import com.naver.plug.core.api.request.RenameFilePart;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestBuilder;
import com.naver.plug.core.api.request.RequestHelper;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.login.MootLoginManager;
import com.naver.plug.moot.login.MootLoginUtil;
import com.naver.plug.moot.util.MootUtils;
import com.navercorp.volleyextensions.volleyer.http.ContentType;
import com.navercorp.volleyextensions.volleyer.multipart.AbstractPart;
import com.navercorp.volleyextensions.volleyer.multipart.StringPart;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plug에 쓰이는 {@link Request}를 생성한다.
 */
public class PlugRequests {

    public static Request<Responses.StreamingResponse> getCafeInfo(String cafeLangCode, int channelId) {
        // Each filter is added only when set: an empty language code or a channelId of -1 is left
        // out. For example, ("ko", -1) sends cafeLangCode only and (null, 3) sends channelId=3.
        // The request uses method 0 on PLUG.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(cafeLangCode)) {
            params.put("cafeLangCode", cafeLangCode);
        }
        if (channelId != -1) {
            params.put("channelId", String.valueOf(channelId));
        }

        RequestBuilder<Responses.StreamingResponse> builder = RequestBuilders.PLUG
                .builder("/cafe", params, Responses.StreamingResponse.class)
                .method(0);
        if (channelId == -1) {
            builder.parameters.remove("channelId");
        }
        return builder.toRequest();
    }

    public static Request<ArticleInfo> getArticle(int articleId) {
        return RequestBuilders.PLUG.get("/articles/" + articleId, ArticleInfo.class);
    }

    public static Request<Responses.SuccessResponse> reportArticle(int articleId) {
        return RequestBuilders.PLUG.post("/report/articles/" + articleId, Responses.SuccessResponse.class);
    }

    public static Request<Responses.UserProfileResponse> getOwnMember() {
        return RequestBuilders.PLUG.get("/member/", Responses.UserProfileResponse.class);
    }

    public static Request<Responses.UserProfileResponse> getMember(String memberId) {
        return RequestBuilders.PLUG.get("/members/" + memberId, Responses.UserProfileResponse.class);
    }

    public static Request<Responses.UserArticlesResponse> getMemberArticles(String articleType, String value,
            String key, String memberId) {
        // Uses the same "-1" no-cursor rule and fixed count of 10 as
        // CafeRequests.getMemberArticles, but without escaping articleType, and through PLUG.
        Map<String, String> params = new HashMap<>();
        params.put("articleType", articleType);
        if (!String.valueOf(-1).equals(value)) {
            params.put(key, value);
        }
        params.put("count", String.valueOf(10));
        return RequestBuilders.PLUG.get("/members/" + memberId + "/articles",
                params, Responses.UserArticlesResponse.class);
    }

    public static Request<Responses.ResultResponse> translateText(String text) {
        // An empty or null text leaves the parameter out, so the request then carries no text at
        // all.
        Map<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(text)) {
            params.put("text", text);
        }
        return RequestBuilders.PLUG.get("/translate", params, Responses.ResultResponse.class);
    }

    public static Request<ArticleTranslation> translateArticle(int articleId) {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", String.valueOf(articleId));
        return RequestBuilders.PLUG.get("/translateArticle", params, ArticleTranslation.class);
    }


    // 업로드 관련
    public static Request<Responses.UploadKeyResponse> getPhotoUploadKey() {
        return RequestBuilders.PLUG.get("/uploader/photo/key", Responses.UploadKeyResponse.class);
    }

    public static Request<UploadResponse> uploadPlugPhoto(Responses.UploadKeyResponse uploadKeyResponse, File file) {
        // The path is built from the upload key and the response's running index, which is
        // post-incremented here. Index 0 gives "/KEY/simpleUpload/0" and leaves 1 for the next
        // upload with the same response object. The query string is appended to the path directly
        // because this builder gets no parameter map.
        String path = "/" + uploadKeyResponse.key + "/simpleUpload" + "/" + uploadKeyResponse.index++;
        path += "?extractAnimatedCnt=true";

        // The user agent and the config consumerKey are always sent. A bearer token is added only
        // when the moot token state is OK and the token is non-empty.
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", RequestHelper.getUserAgent());
        headers.put("consumerKey", GlinkSdk.getConfig().serviceConfig.consumerKey);

        if (MootLoginManager.MootTokenState.OK == MootLoginManager.getTokenState()) {
            String accessToken = MootLoginManager.getAccessToken();
            if (!TextUtils.isEmpty(accessToken)) {
                headers.put("Authorization", "Bearer " + accessToken);
            }
        }

        // The parts are serviceName "plug" and then the image. The reply is read by
        // UploadResponseParser instead of the default, with a 60 second timeout.
        List<AbstractPart> parts = new ArrayList<>();
        parts.add(new StringPart("serviceName", "plug"));
        parts.add(new RenameFilePart("image", file,
                ContentType.createContentType(FileUtils.getMimeType(file))));


        return new RequestBuilder<UploadResponse>()
                .method(1)
                .path(path).headers(headers)
                .parts(parts)
                .responseClass(UploadResponse.class)
                .responseParser(new UploadResponseParser())
                .timeoutMs(60000)
                .toRequest();
    }

    public static Request<UploadResponse> uploadMootPhoto(MootResponses.MootPhotoUploadKeyResponse uploadKeyResponse,
            File file) {
        // Uses the same indexed path scheme as uploadPlugPhoto, but sets mootHost explicitly. The
        // Authorization value is computed from the current time and sent only when logged in.
        // userId is appended as the last part, turned into a string by concatenation.
        String path = "/" + uploadKeyResponse.key + "/simpleUpload" + "/" + uploadKeyResponse.index++;
        String host = GlinkSdk.getConfig().hosts.mootHost;
        path += "?extractAnimatedCnt=true";

        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", MootUtils.getUserAgent());
        if (MootLoginUtil.isLoggedIn()) {
            headers.put("Authorization", MootUtils.getAuthorization(System.currentTimeMillis()));
        }

        List<AbstractPart> parts = new ArrayList<>();
        parts.add(new StringPart("serviceName", "moot"));
        parts.add(new RenameFilePart("image", file,
                ContentType.createContentType(FileUtils.getMimeType(file))));
        parts.add(new StringPart("userId", MootLoginUtil.getUserId() + ""));

        return new RequestBuilder<UploadResponse>()
                .method(1)
                .host(host).path(path).headers(headers)
                .parts(parts)
                .responseClass(UploadResponse.class)
                .responseParser(new UploadResponseParser())
                .timeoutMs(60000)
                .toRequest();
    }

    /**
     * Package-private. It sets its own path, /gpop/v1/connections.json, on the PLUG builder and
     * sends the fixed serviceId=plug.
     */
    static Request<ConnectionsResponse> getConnections() {
        Map<String, String> params = new HashMap<>();
        params.put("serviceId", "plug");
        return RequestBuilders.PLUG
                .builder(params, ConnectionsResponse.class)
                .method(0)
                .path("/gpop/v1/connections.json")
                .toRequest();
    }
}
