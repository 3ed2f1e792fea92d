/*
 * Builds ready-to-run Request objects for the cafe service's endpoints: members, articles,
 * comments, searches, media listings, uploads and statistics. Each factory fills a parameter map
 * and passes it to one of the shared RequestBuilders (CAFE, COMMON, PLUG, AD, POPUP); most callers
 * get the request back and run execute themselves. Optional parameters are left out when they hold
 * a sentinel: -1, 0 or an empty string. Some free text is escaped with TextEscaper first. The
 * game-user sync path keeps its state in CafeSdkPreferences: a pending user, and the id last
 * synced. Both attach uploads share buildMultipartRequest, which targets glinkHost.
 */
package com.naver.plug.cafe.api.requests;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.response.MediaListResponse;
import com.naver.plug.cafe.login.LoginHelper;
import com.naver.plug.cafe.model.Comment;
import com.naver.plug.cafe.ui.write.model.WritingArticle;
import com.naver.plug.cafe.util.CafeSdkPreferences;
import com.naver.plug.cafe.util.FileUtils;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.cafe.util.TextEscaper;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.RenameFilePart;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.moot.api.request.MootRequests;
import com.navercorp.volleyextensions.volleyer.http.ContentType;
import com.navercorp.volleyextensions.volleyer.multipart.AbstractPart;
import com.navercorp.volleyextensions.volleyer.multipart.FilePart;
import com.navercorp.volleyextensions.volleyer.multipart.StringPart;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cafe에 쓰이는 {@link Request}를 생성한다.
 */
public class CafeRequests {

    public static Request<Responses.StreamingResponse> getCafe() {
        return RequestBuilders.CAFE.get("/cafe", Responses.StreamingResponse.class);
    }

    /**
     * The ad URL is passed as the path argument of the AD builder, not as a parameter, and the
     * reply is parsed as an EmptyResponse.
     */
    public static Request<Responses.EmptyResponse> getAdContent(String adUrl) {
        return RequestBuilders.AD.get(adUrl, Responses.EmptyResponse.class);
    }

    /**
     * The language code itself becomes the path given to the POPUP builder; no query parameters
     * are sent.
     */
    public static Request<Responses.PopupListResponse> getPopup(String cafeLangCode) {
        return RequestBuilders.POPUP.get(cafeLangCode, Responses.PopupListResponse.class);
    }

    // 서비스 관련
    public static Request<Responses.CafeSummaryResponse> getChannels() {
        return RequestBuilders.COMMON.get("/channel", Responses.CafeSummaryResponse.class);
    }

    public static Request<Responses.MenuListResponse> getMenus(boolean includingSearch) {
        Map<String, String> params = new HashMap<>();
        params.put("search", String.valueOf(includingSearch));
        return RequestBuilders.COMMON.get("/menus", params, Responses.MenuListResponse.class);
    }

    public static Request<Responses.BannersResponse> getBanners() {
        return RequestBuilders.COMMON.get("/banners", Responses.BannersResponse.class);
    }

    /**
     * Both branches send the same unescaped nickname parameter. Only the endpoint differs, and the
     * start-mode flag in GlinkSdk picks it.
     */
    public static Request<Responses.NicknameCheckResponse> checkNickname(String nickname) {
        Map<String, String> params = new HashMap<>();
        params.put("nickname", nickname);
        if (GlinkSdk.isStartFromSamsungTools()) {
            return RequestBuilders.COMMON.get("/nicknameAvailable", params, Responses.NicknameCheckResponse.class);
        } else {
            return RequestBuilders.COMMON.get("/check/nickname", params, Responses.NicknameCheckResponse.class);
        }
    }

    public static Request<Responses.SuccessCheckResponse> createMember(String nickname, String cafeLangCode,
            boolean confirm) {
        // The nickname and the cafeLangCode argument are both escaped, and the latter is sent
        // under the gameUserId key. The confirm flag becomes the string "true" or "false" for
        // agreeyn.
        Map<String, String> params = new HashMap<>();
        params.put("nickname", TextEscaper.escape(nickname));
        params.put("gameUserId", TextEscaper.escape(cafeLangCode));
        params.put("agreeyn", String.valueOf(confirm));
        return RequestBuilders.CAFE.post("/members", params, Responses.SuccessCheckResponse.class);
    }

    public static Request<Responses.UserProfileResponse> getMemberInfo(String cafeLangCode) {
        // articleType is added only for a non-empty code, so a null or "" argument sends the
        // request with no parameters.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(cafeLangCode)) {
            params.put("articleType", TextEscaper.escape(cafeLangCode));
        }
        return RequestBuilders.CAFE.get("/member", params, Responses.UserProfileResponse.class);
    }

    public static Request<Response> updateMemberProfile(String memberId, String name, String imageUrl, String imageStatus) {
        // The nickname is escaped, but the status and URL go as given. A null imageUrl leaves
        // profileImageUrl out, so only the nickname and status are sent. memberId is appended to
        // /members/ as is.
        Map<String, String> params = new HashMap<>();
        params.put("nickname", TextEscaper.escape(name));
        params.put("profileImageStatus", imageStatus);
        if (imageUrl != null) {
            params.put("profileImageUrl", imageUrl);
        }
        return RequestBuilders.COMMON.put("/members/" + memberId, params, Response.class);
    }

    /**
     * Private helper used only by syncGlinkUser. It turns off the login-error retry flag on this
     * request before returning it.
     */
    private static Request<Responses.SuccessResponse> registerGlinkUser(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("gameUserId", userId);
        Request<Responses.SuccessResponse> request =
                RequestBuilders.COMMON.post("/glinkUsers", params, Responses.SuccessResponse.class);
        request.setRetryLoginError(false);
        return request;
    }

    /**
     * A null or empty id clears the stored game user and skips syncing. Any other id is stored as
     * pending and synced at once. syncGlinkUser returns early when not logged in, so the stored id
     * can stay pending until a later sync call.
     */
    public static void updateUserState(Context context, String userId) {
        if (TextUtils.isEmpty(userId)) {
            CafeSdkPreferences.setGameUser(context, null);
        } else {
            CafeSdkPreferences.setGameUser(context, new CafeSdkPreferences.GameUser(userId));
            syncGlinkUser(context);
        }

    }

    /**
     * Pushes the pending game user to the server, but only while logged in. If the stored user
     * already matches the current one, it is cleared with no network call. In moot mode
     * MootRequests.addUser runs with empty callbacks and nothing is cleared. Otherwise
     * registerGlinkUser runs, and only its success callback records the synced id and clears the
     * pending user, so after any other outcome the user stays pending for the next call.
     */
    public static void syncGlinkUser(Context context) {
        if (!LoginHelper.getInstance().isLogin(context)) {
            return;
        }

        // getGameUser never returns null: with nothing stored it gives a user with an empty id.
        final CafeSdkPreferences.GameUser user = CafeSdkPreferences.getGameUser(context);
        if (user.matchesCurrentUser(context)) {
            CafeSdkPreferences.setGameUser(context, null);
            return;
        }

        if (GlinkSdk.isMootMode()) {
            MootRequests.addUser(user.userId,
                    response -> { },
                    error -> { });
        } else {
            registerGlinkUser(user.userId).execute(context, new RequestListener() {
                @Override
                public void onSuccess(@NonNull Response response) {
                    onSynced((Responses.SuccessResponse) response);
                }

                // Reached only from onSuccess after the cast. It uses the user captured before the
                // request went out, so the recorded id is the one that was sent.
                public void onSynced(@NonNull Responses.SuccessResponse response) {
                    CafeSdkPreferences.setSyncedGameUserId(context, user.userId);
                    CafeSdkPreferences.setGameUser(context, null);
                }


            });
        }
    }

    /**
     * 게시글 리스팅을 위한 페이징을 처리하는 api
     */
    public static Request<Responses.ArticleListResponse> getArticles(int menuId, int lastArticleId, int count) {
        PlugSettings.getInstance().setRetryCount(menuId);
        // A menuId of 0 leaves the menu filter out, and a negative lastArticleId leaves the cursor
        // out. So getArticles(0, -1, 20) sends only count=20 for the first page, while
        // getArticles(5, 120, 20) sends menuId=5, lastArticleId=120 and count=20.
        Map<String, String> params = new HashMap<>();
        if (0 != menuId) {
            params.put("menuId", String.valueOf(menuId));
        }
        if (lastArticleId > -1) {
            params.put("lastArticleId", String.valueOf(lastArticleId));
        }
        params.put("count", String.valueOf(count));
        return RequestBuilders.COMMON.get("/articles", params, Responses.ArticleListResponse.class);
    }

    public static Request<Responses.ArticleListResponse> searchArticles(int menuId, String keyword, int page, int count,
            int searchSort) {
        Map<String, String> params = new HashMap<>();
        // Menu 0 is still sent explicitly, as menuId=0, but without searchScope. Any other id adds
        // searchScope=MENU. For example, (7, "abc", 2, 10, 1) sends menuId=7, searchScope=MENU,
        // query=abc, page=2, count=10 and sortBy=1. The keyword is not escaped.
        if (0 == menuId) {
            params.put("menuId", String.valueOf(0));
        } else {
            params.put("menuId", String.valueOf(menuId));
            params.put("searchScope", "MENU");
        }
        params.put("query", keyword);
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        params.put("sortBy", String.valueOf(searchSort));

        return RequestBuilders.COMMON.get("/search", params, Responses.ArticleListResponse.class);
    }

    // 게시글 관련
    public static Request<Responses.ArticleDetailResponse> getWritingForm() {
        return RequestBuilders.COMMON.get("/write/article", Responses.ArticleDetailResponse.class);
    }

    public static Request<Responses.WriteResultResponse> saveArticle(WritingArticle article) {
        // Both branches pick the path and method the same way: a new article posts to /articles
        // with method 1, and an existing one goes to /articles/{id} with method 2 (id 42 gives
        // /articles/42). Each waits 20 seconds before timing out. Cafe mode escapes the subject
        // and sends getSaveJson() as jSonResolvedArticle through CAFE. The other mode sends the
        // raw subject and toSaveJson() as contents through PLUG.
        if (GlinkSdk.isCafeMode()) {
            String path = article.isNew() ? "/articles" : "/articles/" + article.getArticleId();
            Map<String, String> params = new HashMap<>();
            params.put("menuId", String.valueOf(article.getMenuId()));
            params.put("subject", TextEscaper.escape(article.getSubject()));
            params.put("jSonResolvedArticle", article.getSaveJson());
            return RequestBuilders.CAFE.builder(path, params, Responses.WriteResultResponse.class)
                    .method(article.isNew() ? 1 : 2)
                    .timeoutMs(20000)
                    .toRequest();
        } else {
            String path = article.isNew() ? "/articles" : "/articles/" + article.getArticleId();
            Map<String, String> params = new HashMap<>();
            params.put("menuId", String.valueOf(article.getMenuId()));
            params.put("subject", article.getSubject());
            params.put("contents", article.toSaveJson());
            return RequestBuilders.PLUG.builder(path, params, Responses.WriteResultResponse.class)
                    .method(article.isNew() ? 1 : 2)
                    .timeoutMs(20000)
                    .toRequest();
        }
    }

    public static Request<Responses.SuccessResponse> deleteArticle(int articleId) {
        return RequestBuilders.COMMON.delete("/articles/" + articleId, Responses.SuccessResponse.class);
    }

    public static Request<Responses.ArticleDetailResponse> getModifyArticle(int articleId) {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", String.valueOf(articleId));
        return RequestBuilders.COMMON.get("/modify/article", params, Responses.ArticleDetailResponse.class);
    }

    public static Request<Responses.CommentWritableResponse> getArticleMetadata(int articleId) {
        // The article id is sent twice: in the path and as the articleId query parameter.
        Map<String, String> params = new HashMap<>();
        params.put("articleId", String.valueOf(articleId));
        return RequestBuilders.CAFE.get("/articles/" + String.valueOf(articleId) + "/metadata",
                params,
                Responses.CommentWritableResponse.class);
    }

    // 업로드 관련
    public static Request<Responses.UploadKeyResponse> getAttachAuth() {
        return RequestBuilders.CAFE.get("/attach/auth", Responses.UploadKeyResponse.class);
    }

    public static Request<Responses.ImageAttachResponse> uploadAttachImage(Responses.UploadKeyResponse uploadKeyResponse,
            File file) {
        // Parts go in this order: cafeId from the SDK config, a fixed width of 1280, the key from
        // a prior getAttachAuth reply, then the file as a RenameFilePart typed by
        // FileUtils.getMimeType. The request is posted to /glink/AttachImage.nhn.
        List<AbstractPart> parts = new ArrayList<>();
        parts.add(new StringPart("cafeId", String.valueOf(GlinkSdk.getConfig().cafeInfo.cafeId)));
        parts.add(new StringPart("width", String.valueOf(1280)));
        parts.add(new StringPart("key", uploadKeyResponse.key));
        parts.add(new RenameFilePart("file", file,
                ContentType.createContentType(FileUtils.getMimeType(file))));

        return buildMultipartRequest("/AttachImage.nhn", parts, Responses.ImageAttachResponse.class);
    }

    public static Request<Responses.MovieAttachResponse> uploadAttachMovie(Responses.UploadKeyResponse uploadKeyResponse,
            File file) {
        // Same as the image upload, but without the width part, using a plain FilePart instead of
        // RenameFilePart, and posting to /glink/AttachMovie.nhn.
        List<AbstractPart> parts = new ArrayList<>();
        parts.add(new StringPart("cafeId", String.valueOf(GlinkSdk.getConfig().cafeInfo.cafeId)));
        parts.add(new StringPart("key", uploadKeyResponse.key));
        parts.add(new FilePart("file", file,
                ContentType.createContentType(FileUtils.getMimeType(file))));

        return buildMultipartRequest("/AttachMovie.nhn", parts, Responses.MovieAttachResponse.class);
    }

    public static Request<Responses.ActionResponse> likeArticle(int articleId) {
        return RequestBuilders.CAFE.post("/articles/" + articleId + "/likes",
                Responses.ActionResponse.class);
    }

    // 댓글 관련
    public static Request<Responses.LogoutResponse> saveComment(Comment comment) {
        // The content is escaped. A refCommentId of -1 marks a top-level comment and is left out,
        // and an empty or null targetMemberId is left out as well.
        Map<String, String> params = new HashMap<>();
        params.put("articleId", String.valueOf(comment.articleId));
        params.put("content", TextEscaper.escape(comment.content));
        if (comment.refCommentId != -1) {
            params.put("refCommentId", String.valueOf(comment.refCommentId));
        }
        if (!TextUtils.isEmpty(comment.targetMemberId)) {
            params.put("targetMemberId", comment.targetMemberId);
        }
        // 새 댓글 작성 : comment.id == -1
        if (comment.id == -1) {
            return RequestBuilders.CAFE.post("/articles/" + comment.articleId + "/comments",
                    params, Responses.LogoutResponse.class);
        }

        // For an edit, the comment id is sent both in the body and in the path. Article 10 with
        // comment 3 gives /articles/10/comments/3, sent with put.
        params.put("commentId", String.valueOf(comment.id));
        // 댓글 수정
        return RequestBuilders.CAFE.put("/articles"
                        + "/" + comment.articleId + "/comments"
                        + "/" + comment.id,
                params, Responses.LogoutResponse.class);
    }

    public static Request<Responses.DeleteResponse> deleteComment(Comment comment) {
        // As in the edit branch of saveComment, both ids are sent as parameters and also appear in
        // the path.
        Map<String, String> params = new HashMap<>();
        params.put("articleId", String.valueOf(comment.articleId));
        params.put("commentId", String.valueOf(comment.id));
        return RequestBuilders.CAFE.delete("/articles"
                        + "/" + comment.articleId + "/comments"
                        + "/" + comment.id,
                params, Responses.DeleteResponse.class);
    }

    /**
     * 각 게시글의 페이지마다 paging을 지원하는 api
     */
    public static Request<Responses.ModifyResponse> getComments(int articleId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        return RequestBuilders.CAFE.get("/articles/" + articleId + "/comments", params,
                Responses.ModifyResponse.class);
    }

    public static Request<Responses.UserProfileResponse> getMemberArticleList(String cafeLangCode, String memberId) {
        Map<String, String> params = new HashMap<>();
        // The cafeLangCode argument is escaped and sent as articleType; memberId goes into the
        // path as is.
        params.put("articleType", TextEscaper.escape(cafeLangCode));
        return RequestBuilders.CAFE.get("/members/" + memberId, params, Responses.UserProfileResponse.class);
    }

    public static Request<Responses.UserArticlesResponse> getMemberArticles(String articleType, String value,
                                                                            String key, String memberId) {
        Map<String, String> params = new HashMap<>();
        // A value of "-1" means no cursor, so the caller-named key is not added at all; any other
        // value is sent under that key. The page size is fixed at 10. For example, ("T", "-1",
        // "lastArticleId", "m1") sends only articleType=T and count=10 to /members/m1/articles.
        params.put("articleType", TextEscaper.escape(articleType));
        if (!String.valueOf(-1).equals(value)) {
            params.put(key, value);
        }
        params.put("count", String.valueOf(10));
        return RequestBuilders.CAFE.get("/members/" + memberId + "/articles",
                params, Responses.UserArticlesResponse.class);
    }

    // 기타
    public static Request<Responses.PlayUrlResponse> getVideoPlayUrl(String videoFileName) {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoFileName);
        return RequestBuilders.COMMON.get("/playurl/video", params, Responses.PlayUrlResponse.class);
    }

    private static Request<Responses.SuccessResponse> postStatistics(String label) {
        Map<String, String> params = new HashMap<>();
        params.put("type", label);
        return RequestBuilders.COMMON.post("/statistics", params, Responses.SuccessResponse.class);
    }

    /**
     * Builds the statistics post and executes it at once with no listener, so the caller gets no
     * result back.
     */
    public static void sendStatistics(Context context, String label) {
        postStatistics(label).execute(context);
    }

    /**
     * ArticleId 를 이용해서 페이징하는 방식의 사진 리스팅 api
     */
    public static Request<MediaListResponse> getPhotos(int count, int lastArticleId, int lastImageAttachId) {
        return getAttachList("/photos", count, lastArticleId, lastImageAttachId);
    }

    /**
     * ArticleId 를 이용해서 페이징하는 방식의 비디오 리스팅 api
     */
    public static Request<MediaListResponse> getVideos(int count, int lastArticleId, int lastVideoAttachId) {
        return getAttachList("/videos", count, lastArticleId, lastVideoAttachId);
    }

    /**
     * ArticleId 를 이용해서 페이징하는 방식의 통합 미디어 리스팅
     */
    private static Request<MediaListResponse> getAttachList(String path, int count, int lastArticleId, int lastImageAttachId) {
        // A -1 in either cursor leaves that cursor out. So (20, -1, -1) asks for the first page
        // with count=20 only, while (20, 300, 12) adds lastArticleId=300 and lastAttachId=12.
        // Photos and videos both send their attach id under the same lastAttachId key.
        Map<String, String> params = new HashMap<>();
        params.put("count", String.valueOf(count));
        if (lastArticleId != -1) {
            params.put("lastArticleId", String.valueOf(lastArticleId));
        }
        if (lastImageAttachId != -1) {
            params.put("lastAttachId", String.valueOf(lastImageAttachId));
        }
        return RequestBuilders.COMMON.get(path, params, MediaListResponse.class);
    }

    /**
     * 게시글 화면을 요청한다.
     * <p/>
     * Custom path, custom params
     */
    public static Request<Response> getArticleView(int articleId, boolean portrait) {
        // The builder's host is replaced with articleHost from the config, so /articles/{id} is
        // resolved there. The portrait flag is sent as "true" or "false".
        String path = "/articles/" + articleId;
        Map<String, String> params = new HashMap<>();
        params.put("portrait", String.valueOf(portrait));
        return RequestBuilders.CAFE.builder(path, params, Response.class)
                .method(0)
                .host(GlinkSdk.getConfig().hosts.articleHost)
                .toRequest();
    }

    public static Request<Response> getCustomRequest(String path) {
        // The caller's path is passed through with null parameters and the articleHost host, and
        // the reply is kept as a plain Response.
        return RequestBuilders.COMMON.builder(path, null, Response.class)
                .method(0)
                .host(GlinkSdk.getConfig().hosts.articleHost)
                .toRequest();
    }

    public static Request<Responses.ArticleListResponse> getPopularArticles(String listType) {
        Map<String, String> params = new HashMap<>();
        params.put("listType", listType);
        return RequestBuilders.COMMON.get("/popularArticles", params, Responses.ArticleListResponse.class);
    }

    /**
     * 게임 사용 통계 전송.
     */
    public static Request<Responses.SuccessResponse> postGameStatistics(Map<String, String> params) {
        // The host and the whole path are set explicitly: proxyHost plus getServicePath() and
        // "/plug_proxy/v1/statistics/game". That gives /glink/plug_proxy/v1/statistics/game when
        // the login check passes, or the /glink_open variant otherwise. The caller's map is the
        // entire body.
        return RequestBuilders.CAFE
                .builder(params, Responses.SuccessResponse.class)
                .method(1)
                .host(GlinkSdk.getConfig().hosts.proxyHost)
                .path(getServicePath() + "/plug_proxy/v1/statistics/game")
                .toRequest();
    }

    private static <T extends Response> Request<T> buildMultipartRequest(String path, List<AbstractPart> parts,
                                                                         Class<T> responseClass) {
        // Posts with method 1 to glinkHost and prefixes the path with /glink, so
        // "/AttachImage.nhn" becomes "/glink/AttachImage.nhn". Parameters are null, so the parts
        // carry every field. The timeout is 60 seconds, three times that of an article save.
        return RequestBuilders.CAFE.builder(responseClass)
                .method(1)
                .host(GlinkSdk.getConfig().hosts.glinkHost)
                .path("/glink" + path)
                .parameters(null)
                .parts(parts)
                .timeoutMs(60000)
                .toRequest();
    }

    static Request<UserResponse> getUser() {
        return RequestBuilders.COMMON.get("/user", UserResponse.class);
    }

    private static String getServicePath() {
        // Uses GlinkSdk's own context rather than a caller's to check the one login type it tests.
        // It returns "/glink" when that check passes and "/glink_open" otherwise.
        return LoginHelper.LoginType.NAVER.isLogin(GlinkSdk.getContext()) ? "/glink" : "/glink_open";
    }

    /**
     * Reply type of getUser; Gson-style parsing fills userId from the body.
     */
    public static class UserResponse extends Response {

        public String userId;
    }
}
