// Stand-in for the forum SDK's lounge API answers (com.naver.plug.moot.api.response.MootResponses), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.api.response;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.core.api.Response;
import com.naver.plug.moot.model.Paging;
import com.naver.plug.moot.model.Post.Post;
import com.naver.plug.moot.model.comment.Comment;
import com.naver.plug.moot.model.lounge.Lounge;

import java.util.ArrayList;
import java.util.List;

/**
 * The lounge servers' JSON answers, one class per kind, as Gson fills them.
 */
public class MootResponses {

    public static class NullResponse extends Response {
    }

    public static class MootInitServiceInfoResponse extends Response {
        public static class Data {
            public String apiServer;
            public long now;
        }

        public Data data = new Data();
    }

    public static class MootTokenResponse extends Response {
        public String token;
        public String refreshToken;
    }

    public static class MootRefreshToken extends MootTokenResponse {
    }

    public static class MootLoungesResponse extends Response {
        public List<Lounge> data = new ArrayList<Lounge>();
    }

    public static class MootLoungeResponse extends Response {
        public static class Data {
            public long loungeNo;
            public String loungeName;
            public String loungeDescription;
            public String iconUrl;
            public String coverUrl;
            public String shareUrl;
        }

        public Data data = new Data();
    }

    public static class MootCommunityInfo extends Response {
        public long communityNo;
        public String name;
    }

    public static class MootBannerResponse extends Response {
        public Responses.BannersResponse data = new Responses.BannersResponse();
    }

    public static class MootBoardPostsResponse extends Response {
        public List<Post> data = new ArrayList<Post>();
        public Paging paging = new Paging();
    }

    public static class MootBoardPostResponse extends Response {
        public Post data;
    }

    public static class MootBoardPostCommentsResponse extends Response {
        public List<Comment> data = new ArrayList<Comment>();
        public Paging paging = new Paging();
    }

    public static class MootCommentPostResponse extends Response {
        public Comment data;
    }

    public static class MootPostingResult extends Response {
        public Post data;
    }

    public static class MootBoards extends Response {
        public static class Board {
            public long boardNo;
            public String name;
        }

        public List<Board> data = new ArrayList<Board>();
    }

    public static class MootPermissions extends Response {
        public boolean writable;
        public boolean commentable;
    }

    public static class MootLoungeUserResponse extends Response {
        public long userNo;
        public String userName;
        public String profileImageUrl;
    }

    public static class MootMediaResponse extends Response {
        public static class Content {
            public String imageUrl;
            public String videoId;
        }

        public static class PostVideo {
            public Content content;
        }

        public static class Data {
            public long postNo;
            public PostVideo postVideo;
        }

        public List<Data> data = new ArrayList<Data>();
        public Paging paging = new Paging();
    }

    public static class MootPhotoUploadKeyResponse extends Response {
        public String key;
        public int index;
    }

    public static class MootVideoToken extends Response {
        public String uploadToken;
    }

    public static class MootVideoPlayKey extends Response {
        public String playKey;
        public String playUrl;
    }

    public static class MootTranslateText extends Response {
        public String text;
    }

    public static class MootTranslatePost extends Response {
        public String title;
        public List<String> texts = new ArrayList<String>();
    }
}
