/*
 * Builds every Moot API call as a static helper that assembles a path from lounge, board, post and
 * comment numbers, optionally builds a form map or a Gson JSON body, and hands both to
 * MootApiClient with the expected response class and the caller's listeners. The null casts to Map
 * or String choose which MootApiClient overload runs, and so whether the request carries form
 * parameters or a raw body. Helpers that return MootRequest pass back the object MootApiClient
 * creates; the others discard it. No state is kept here; configuration, device and token values
 * are read from GlinkSdk, MootLoginUtil, LoginTokenHelper and PlugSettings at call time.
 */
package com.naver.plug.moot.api.request;

import com.android.volley.Response.Listener;
import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.statistics.jackpot.JackpotEvent;
import com.naver.plug.cafe.login.LoginTokenHelper;
import com.naver.plug.cafe.util.Analytics;
import com.naver.plug.cafe.util.Crypto;
import com.naver.plug.cafe.util.DeviceUtils;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.cafe.util.json.GsonProvider;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.login.MootLoginUtil;
import com.naver.plug.moot.model.Paging;
import com.naver.plug.moot.model.Post.Post;
import com.naver.plug.moot.model.comment.Comment;
import com.naver.plug.moot.model.etc.ReportItem;

import java.util.HashMap;
import java.util.Map;

public class MootRequests {

    // -------------------------- service ---------------------------

    public static void getInitServiceInfo(Listener<MootResponses.MootInitServiceInfoResponse> listener, MootErrorListener errorListener) {
        // A Map-typed null sends the request with no form parameters.
        MootApiClient.post("/init", (Map<String, String>) null, MootResponses.MootInitServiceInfoResponse.class, listener, errorListener);
    }

    public static void getBanners(int plugHomeNo, Listener<MootResponses.MootBannerResponse> listener, MootErrorListener errorListener) {
        MootApiClient.post("/plugHomes/" + plugHomeNo + "/banners", (Map<String, String>) null, MootResponses.MootBannerResponse.class, listener, errorListener);
    }

    public static void getLounge(int loungeNo, Listener<MootResponses.MootLoungeResponse> listener, MootErrorListener errorListener) {
        MootApiClient.post("/lounges/" + loungeNo, (Map<String, String>) null, MootResponses.MootLoungeResponse.class, listener, errorListener);
    }

    public static MootRequest<MootResponses.MootBoardPostsResponse> getBoardPosts(String postsUri, Map<String, String> params, Listener<MootResponses.MootBoardPostsResponse> listener, MootErrorListener errorListener) {
        // postsUri is used as given, so it must already be a full API path such as a board's posts
        // path.
        return MootApiClient.post(postsUri, params, MootResponses.MootBoardPostsResponse.class, listener, errorListener);
    }

    public static MootRequest<MootResponses.MootBoardPostsResponse> searchBoardPosts(final String postsUri, String keyword, final Map<String, String> params, Listener<MootResponses.MootBoardPostsResponse> listener, MootErrorListener errorListener) {
        // Writes into the caller's map, so params must be non-null and mutable; existing keywords
        // or loungeNo entries are overwritten.
        params.put("keywords", keyword);
        // The lounge number comes from the SDK config, not from postsUri.
        params.put("loungeNo", String.valueOf(GlinkSdk.getConfig().getLoungeNo()));
        return MootApiClient.post(postsUri, params, MootResponses.MootBoardPostsResponse.class, listener, errorListener);
    }

    public static void getBoardPost(int loungeNo, int boardNo, int postNo, Listener<MootResponses.MootBoardPostResponse> listener, MootErrorListener errorListener) {
        // For loungeNo 3, boardNo 7 and postNo 12 this yields "/lounges/3/boards/7/posts/12".
        MootApiClient.post("/lounges/" + loungeNo + "/boards" + "/" + boardNo + "/posts" + "/" + postNo, (Map<String, String>) null, MootResponses.MootBoardPostResponse.class, listener, errorListener);
    }

    public static void getPost(int postNo, Listener<MootResponses.MootBoardPostResponse> listener, MootErrorListener errorListener) {
        MootApiClient.post("/posts/" + postNo, (Map<String, String>) null, MootResponses.MootBoardPostResponse.class, listener, errorListener);
    }

    public static MootRequest<MootResponses.MootBoardPostCommentsResponse> getBoardPostComments(int loungeNo, int boardNo, int postNo, Map<String, String> params, Listener<MootResponses.MootBoardPostCommentsResponse> listener, MootErrorListener errorListener) {
        return MootApiClient.post("/lounges/" + loungeNo + "/boards" + "/" + boardNo + "/posts" + "/" + postNo + "/comments", params, MootResponses.MootBoardPostCommentsResponse.class, listener, errorListener);
    }

    public static MootRequest<MootResponses.MootBoardPostCommentsResponse> getBoardPostCommentReplies(int loungeNo, int boardNo, int postNo, int commentNo, Map<String, String> params, Listener<MootResponses.MootBoardPostCommentsResponse> listener, MootErrorListener errorListener) {
        // Replies sit one level below a comment, e.g. ".../posts/12/comments/40/comments" for
        // commentNo 40.
        return MootApiClient.post("/lounges/" + loungeNo + "/boards" + "/" + boardNo + "/posts" + "/" + postNo + "/comments" + "/" + commentNo + "/comments", params, MootResponses.MootBoardPostCommentsResponse.class, listener, errorListener);
    }

    public static void markPostAsRead(int loungeNo, int boardNo, int postNo, Listener<MootResponses.NullResponse> listener, MootErrorListener errorListener) {
        // Unlike the reads above, a String-typed null selects the raw-body overload with an empty
        // body.
        MootApiClient.post("/lounges/" + loungeNo + "/boards" + "/" + boardNo + "/posts" + "/" + postNo + "/read", (String) null, MootResponses.NullResponse.class, listener, errorListener);
    }

    public static void addUser(String userId, Listener<MootResponses.NullResponse> listener, MootErrorListener errorListener) {
        // The path holds the configured pluguserId, while the game user id travels in the JSON
        // body.
        String url = "/pluguser/" + GlinkSdk.getConfig().serviceConfig.pluguserId + "/addUser";
        Map<String, String> data = new HashMap<>();
        data.put("gameUserId", userId);
        // The body is the JSON object {"gameUserId": userId}.
        MootApiClient.post(url, GsonProvider.getGson().toJson(data), MootResponses.NullResponse.class, listener, errorListener);
    }

    /**
     * API 호출 경로 : /session
     */
    public static MootRequest<MootResponses.NullResponse> getSession(Listener<MootResponses.NullResponse> listener, MootErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        // The device id from MootLoginUtil is sent as a form parameter of the PUT.
        params.put("deviceId", MootLoginUtil.getDeviceId());

        return MootApiClient.put("/session", params, MootResponses.NullResponse.class, listener, errorListener);
    }

    // ------------------------------------------------- login ---------------------------------------------------

    /**
     * API 호출 경로: /auth/token
     */
    public static void getAuthToken(Listener<MootResponses.MootTokenResponse> listener, MootErrorListener errorListener) {
        MootApiClient.post("/auth/token", (Map<String, String>) null, MootResponses.MootTokenResponse.class, listener, errorListener);
    }

    // ------------------------------------------------- user ---------------------------------------------------

    public static void getMedia(int loungeNo, String uri, Listener<MootResponses.MootMediaResponse> listener, MootErrorListener errorListener) {
        // uri is appended directly after the lounge number, so it must start with "/".
        MootApiClient.post("/lounges/" + loungeNo + uri, (Map<String, String>) null, MootResponses.MootMediaResponse.class, listener, errorListener);
    }

    public static void getMediaPage(int loungeNo, String uri, Paging paging, Listener<MootResponses.MootMediaResponse> listener, MootErrorListener errorListener) {
        // Same path as getMedia, but carries the parameters that paging supplies for its next
        // page.
        MootApiClient.post("/lounges/" + loungeNo + uri, paging.getNextPageParams(), MootResponses.MootMediaResponse.class, listener, errorListener);
    }

    public static void voteOnPoll(boolean bChecked, long loungeNo, long boardNo, long postNo, long pollNo, long subjectNo, Listener<MootResponses.NullResponse> listener, MootErrorListener errorListener) {
        String uri = "/lounges/" + loungeNo + "/boards" + "/" + boardNo + "/posts" + "/" + postNo + "/poll" + "/" + pollNo + "/subjects" + "/" + subjectNo + "/vote";
        // Checked casts a vote with POST; unchecked sends PUT to the same path to withdraw it.
        if (bChecked) {
            MootApiClient.post(uri, (String) null, MootResponses.NullResponse.class, listener, errorListener);
        } else {
            MootApiClient.put(uri, (Map<String, String>) null, MootResponses.NullResponse.class, listener, errorListener);
        }
    }

    public static void closePoll(long loungeNo, long boardNo, long postNo, long pollNo, Listener<MootResponses.NullResponse> listener, MootErrorListener errorListener) {
        String uri = "/lounges/" + loungeNo + "/boards" + "/" + boardNo + "/posts" + "/" + postNo + "/poll" + "/" + pollNo + "/close";
        MootApiClient.put(uri, (String) null, MootResponses.NullResponse.class, listener, errorListener);
    }

    public static void getLoungeUser(final int userNo, Listener<MootResponses.MootLoungeUserResponse> listener, MootErrorListener errorListener) {
        // Unlike most lounge paths here, the lounge number is read from the SDK config instead of
        // a parameter.
        MootApiClient.post("/lounges/" + GlinkSdk.getConfig().getLoungeNo() + "/users" + "/" + userNo, (Map<String, String>) null, MootResponses.MootLoungeUserResponse.class, listener, errorListener);
    }

    // --------------------------------------------- interaction ---------------------------------------------
    public static void postComment(long loungeNo, long boardNo, long postNo, Comment comment, Listener<MootResponses.MootCommentPostResponse> listener, MootErrorListener errorListener) {
        // The comment is serialized whole with the shared Gson instance as the request body.
        MootApiClient.post("/lounges/" + loungeNo + "/boards" + "/" + boardNo + "/posts" + "/" + postNo + "/comments", GsonProvider.getGson().toJson(comment), MootResponses.MootCommentPostResponse.class, listener, errorListener);
    }

    public static void updateComment(long loungeNo, long boardNo, long postNo, Comment comment, Listener<MootResponses.MootCommentPostResponse> listener, MootErrorListener errorListener) {
        // The target comment number is read from the comment object itself, so it must be set
        // before calling.
        MootApiClient.put("/lounges/" + loungeNo + "/boards" + "/" + boardNo + "/posts" + "/" + postNo + "/comments" + "/" + comment.getCommentNo(), GsonProvider.getGson().toJson(comment), MootResponses.MootCommentPostResponse.class, listener, errorListener);
    }

    public static void deleteComment(long loungeNo, long boardNo, long postNo, long commentNo, Listener<MootResponses.MootCommentPostResponse> listener, MootErrorListener errorListener) {
        // Deletion is a PUT with no parameters on the comment's own path, the path updateComment
        // also uses.
        MootApiClient.put("/lounges/" + loungeNo + "/boards" + "/" + boardNo + "/posts" + "/" + postNo + "/comments" + "/" + commentNo, (Map<String, String>) null, MootResponses.MootCommentPostResponse.class, listener, errorListener);
    }

    public static void setPostLike(boolean bChecked, long loungeNo, long boardNo, long postNo, Listener<MootResponses.NullResponse> listener, MootErrorListener errorListener) {
        String uri = "/lounges/" + loungeNo + "/boards" + "/" + boardNo + "/posts" + "/" + postNo + "/like";
        // Same pattern as voteOnPoll: POST adds the like, PUT to the same path removes it.
        if (bChecked) {
            MootApiClient.post(uri, (String) null, MootResponses.NullResponse.class, listener, errorListener);
        } else {
            MootApiClient.put(uri, (Map<String, String>) null, MootResponses.NullResponse.class, listener, errorListener);
        }
    }

    // ----------------------------------------------- permission --------------------------------------------------------------------

    /**
     * 글을 쓸수 있는 게시판을 조회해요.
     */
    public static void getWritableBoards(int loungeNo, Listener<MootResponses.MootBoards> listener, MootErrorListener errorListener) {
        MootApiClient.post("/lounges/" + loungeNo + "/writableBoards", (Map<String, String>) null, MootResponses.MootBoards.class, listener, errorListener);
    }

    public static void getUserPermissions(long loungeNo, long userId, Listener<MootResponses.MootPermissions> listener, MootErrorListener errorListener) {
        MootApiClient.post("/lounges/" + loungeNo + "/users" + "/" + userId + "/permissions", (Map<String, String>) null, MootResponses.MootPermissions.class, listener, errorListener);
    }

    // ----------------------------------------------- create post --------------------------------------------------------------------
    public static MootRequest<MootResponses.MootPostingResult> createPost(long loungeNo, long boardNo, Post post, Listener<MootResponses.MootPostingResult> listener, MootErrorListener errorListener) {
        return MootApiClient.post("/lounges/" + loungeNo + "/boards" + "/" + boardNo + "/posts", GsonProvider.getGson().toJson(post), MootResponses.MootPostingResult.class, listener, errorListener);
    }

    public static MootRequest<MootResponses.MootPostingResult> updatePost(long loungeNo, long boardNo, long postNo, Post post, Listener<MootResponses.MootPostingResult> listener, MootErrorListener errorListener) {
        // Updating and deleting a post share this path; updatePost sends the post as JSON while
        // deletePost sends no body.
        return MootApiClient.put("/lounges/" + loungeNo + "/boards" + "/" + boardNo + "/posts" + "/" + postNo, GsonProvider.getGson().toJson(post), MootResponses.MootPostingResult.class, listener, errorListener);
    }

    public static void deletePost(long loungeNo, long boardNo, long postNo, Listener<MootResponses.NullResponse> listener, MootErrorListener errorListener) {
        MootApiClient.put("/lounges/" + loungeNo + "/boards" + "/" + boardNo + "/posts" + "/" + postNo, (Map<String, String>) null, MootResponses.NullResponse.class, listener, errorListener);
    }

    // ---------------------------------------------------- auth ------------------------------------------------------

    public static void refreshToken(String oldToken, Listener<MootResponses.MootRefreshToken> listener, MootErrorListener errorListener) {
        PlugSettings plugSettings = PlugSettings.getInstance();
        // The old token is encrypted and saved as the session token before the request body is
        // built and sent.
        plugSettings.setSessionToken(Crypto.encryptByRSAForRefreshToken(oldToken));

        Map<String, String> data = new HashMap<>();
        // The body pairs the current token with the stored refresh token and device id, all read
        // from the SDK context.
        data.put("token", MootLoginUtil.getToken());
        data.put("refreshToken", LoginTokenHelper.getRefreshToken(GlinkSdk.getContext()));
        data.put("deviceId", LoginTokenHelper.getDeviceId(GlinkSdk.getContext()));

        // Sent as a JSON body with PUT.
        MootApiClient.put("/auth/authToken", GsonProvider.getGson().toJson(data), MootResponses.MootRefreshToken.class, listener, errorListener);
    }

    // ---------------------------------------------------- uploader ---------------------------------------------------

    public static void getVideoUploadToken(Listener<MootResponses.MootVideoToken> listener, MootErrorListener errorListener) {
        MootApiClient.post("/video/uploadToken", (Map<String, String>) null, MootResponses.MootVideoToken.class, listener, errorListener);
    }

    public static void getVideoPlayKey(String videoId, Listener<MootResponses.MootVideoPlayKey> listener, MootErrorListener errorListener) {
        Map<String, String> data = new HashMap<>();
        data.put("videoId", videoId);
        // The video id is sent as a form parameter, not as JSON.
        MootApiClient.post("/video/playKey", data, MootResponses.MootVideoPlayKey.class, listener, errorListener);
    }

    public static MootRequest<MootResponses.MootPhotoUploadKeyResponse> getPhotoUploadKey(Listener<MootResponses.MootPhotoUploadKeyResponse> listener, MootErrorListener errorListener) {
        return MootApiClient.post("/uploader/photo/key", (Map<String, String>) null, MootResponses.MootPhotoUploadKeyResponse.class, listener, errorListener);
    }

    // ---------------------------------------------------- translate -----------------------------------------------------------------------
    public static void translateText(String text, Listener<MootResponses.MootTranslateText> listener, MootErrorListener errorListener) {
        Map<String, String> data = new HashMap<>();
        data.put("text", text);
        // The target language is the device language, so the text is translated into what the user
        // reads.
        data.put("targetLang", DeviceUtils.getLanguage(GlinkSdk.getContext()));
        MootApiClient.post("/translate", data, MootResponses.MootTranslateText.class, listener, errorListener);
    }

    public static MootRequest<MootResponses.MootTranslatePost> translatePost(long postNo, Listener<MootResponses.MootTranslatePost> listener, MootErrorListener errorListener) {
        // The analytics event is sent before the request, with the post number narrowed to int.
        Analytics.sendEvent(JackpotEvent.CLICK.ARTICLE_DETAIL_TRANSLATION, (int) postNo);
        String uri = "/translatePost/" + postNo;
        Map<String, String> data = new HashMap<>();
        data.put("targetLang", DeviceUtils.getLanguage(GlinkSdk.getContext()));
        // DETAIL selects the post-detail translation type sent in the form parameters.
        data.put("postType", "DETAIL");
        return MootApiClient.post(uri, data, MootResponses.MootTranslatePost.class, listener, errorListener);
    }

    // ---------------------------------------------------- report -----------------------------------------------------------------------

    public static void reportPost(long loungeNo, long boardNo, long postNo, Listener<MootResponses.NullResponse> listener, MootErrorListener errorListener) {
        // A post report is a comment report with commentNo 0.
        sendReport(loungeNo, boardNo, postNo, 0, listener, errorListener);
    }

    public static void reportComment(long loungeNo, long boardNo, long postNo, long commentNo, Listener<MootResponses.NullResponse> listener, MootErrorListener errorListener) {
        sendReport(loungeNo, boardNo, postNo, commentNo, listener, errorListener);
    }

    private static void sendReport(long loungeNo, long boardNo, long postNo, long commentNo, Listener<MootResponses.NullResponse> listener, MootErrorListener errorListener) {
        // The leading 2L is passed to ReportItem unchanged for every report; the item is then
        // posted as JSON to /reports.
        ReportItem report = new ReportItem(2L, loungeNo, boardNo, postNo, commentNo);
        MootApiClient.post("/reports", GsonProvider.getGson().toJson(report), MootResponses.NullResponse.class, listener, errorListener);
    }
}
