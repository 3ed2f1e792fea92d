// Stand-in for the forum SDK's cafe API answers (com.naver.plug.cafe.api.Responses), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.api;

import com.naver.plug.cafe.model.Article;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.cafe.ui.write.model.Content;
import com.naver.plug.cafe.ui.write.model.ContentParser;
import com.naver.plug.core.api.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The cafe servers' JSON answers, one class per kind, as Gson fills them.
 */
public class Responses {

    /**
     * The cafe and its streaming information: what every screen needs to know about the cafe.
     */
    public static class StreamingResponse extends Response {
        public int cafeId;
        public String cafeName;
        public String cafeType;
        public String cafeUrl;
        public String desc;
        public String iconImageUrl;
        public String coverImageUrl;
        public boolean countHidden;

        public boolean isCountHidden() {
            return countHidden;
        }
    }

    public static class EmptyResponse extends Response {
    }

    public static class SuccessResponse extends Response {
        public boolean success;
    }

    public static class SuccessCheckResponse extends SuccessResponse {
    }

    public static class ActionResponse extends SuccessResponse {
        public int count;
        public boolean reacted;
    }

    public static class DeleteResponse extends SuccessResponse {
    }

    public static class LogoutResponse extends SuccessResponse {
    }

    public static class ModifyResponse extends SuccessResponse {
    }

    public static class WriteResultResponse extends SuccessResponse {
        public int articleId;
        public int menuId;
    }

    public static class CommentWritableResponse extends Response {
        public boolean isCommentWritable;
        public String commentAuthDesc;
    }

    public static class ResultResponse extends Response {
        public String result;
    }

    public static class ArticleListResponse extends Response {
        public static class Metadata {
            public boolean isLast;
            public boolean isLastPage;
            public int lastArticleId = -1;
        }

        public Menu menu;
        public List<Article> notices = new ArrayList<Article>();
        public List<Article> articles = new ArrayList<Article>();
        public Metadata metadata = new Metadata();
    }

    public static class MenuListResponse extends Response {
        public List<Menu> menus = new ArrayList<Menu>();
    }

    /**
     * An article as the writer edits it: its properties, its menu and the menus it may move to,
     * and its body as the resolved-article JSON.
     */
    public static class ArticleDetailResponse extends Response {
        public static class Property {
            public String subject;
            public int menuId = -1;
        }

        public Property property = new Property();
        public List<Menu> menus = new ArrayList<Menu>();
        public String contents;

        public Menu findMenu(int menuId) {
            for (Menu menu : menus) {
                if (menu.getMenuId() == menuId) {
                    return menu;
                }
            }
            return null;
        }

        public Menu getCurrentMenu() {
            Menu menu = findMenu(property.menuId);
            return menu != null ? menu : Menu.allArticles("");
        }

        public List<Content> getContents() {
            return contents == null ? new ArrayList<Content>() : ContentParser.parseJson(contents);
        }
    }

    public static class ResolvedArticleResponse extends Response {
        /**
         * One part of an article body: TEXT, IMAGE or MOVIE with its HTML and parameters.
         */
        public static class ResolvedArticle extends Response {
            public String mediaType;
            public String htmlTag;
            public String param;
            public String thumbnail;
        }

        public List<ResolvedArticle> resolvedArticles = new ArrayList<ResolvedArticle>();
    }

    public static class ArticleProperty extends Response {
        public static class ResolvedArticle extends ResolvedArticleResponse.ResolvedArticle {
        }

        public String subject;
        public List<ResolvedArticle> resolvedArticles = new ArrayList<ResolvedArticle>();
    }

    public static class BannersResponse extends Response {
        /**
         * A home banner; mediaType is I (image), A (article), M (movie), S (app scheme), AD or E
         * (event link).
         */
        public static class HomeBanner extends Response {
            public int index;
            public String mediaType;
            public String imageUrl;
            public int articleId;
            public String videoId;
            public String appScheme;
            public String webUrl;
            public String androidLink;
            public String iosLink;

            public boolean isVideo() {
                return "M".equals(mediaType);
            }
        }

        public int layout;
        public List<HomeBanner> mains = new ArrayList<HomeBanner>();
        public List<HomeBanner> banners = new ArrayList<HomeBanner>();
    }

    public static class Channel extends Response {
        public int channelId;
        public String name;
    }

    public static class CafeInfo extends Response {
        public String cafeName;
        public String cafeUrl;
        public String desc;
        public String iconImageUrl;
        public String fullCoverImageUrl;
        public List<Channel> channels = new ArrayList<Channel>();

        public Channel findChannel(int channelId) {
            for (Channel channel : channels) {
                if (channel.channelId == channelId) {
                    return channel;
                }
            }
            return null;
        }
    }

    public static class Member extends Response {
        public String memberId;
        public String nickname;
    }

    public static class CafeSummaryResponse extends Response {
        public String cafeName;
        public String cafeUrl;
        public String desc;
        public String iconImageUrl;
        public String topCoverImageUrl;
        public int memberCount;
        public int articleCount;
        public int todayVisitCount;
        public List<Member> managers = new ArrayList<Member>();
    }

    public static class Profile extends Response {
        public String memberId;
        public String nickname;
        public String error;

        public String getError() {
            return error;
        }
    }

    public static class UserProfileResponse extends Profile {
        public String profileImage;
        public boolean cafeMember;
    }

    public static class UserArticlesResponse extends ArticleListResponse {
    }

    public static class NicknameCheck extends Response {
        public boolean available;
        public int messageCode;
    }

    public static class NicknameCheckResponse extends NicknameCheck {
    }

    public static class UploadKeyResponse extends Response {
        public String key;
        public int index;
    }

    public static class ImageAttachResponse extends Response {
        public String imagePath;
        public String imageHtmlTag;
        public String attachfiles;
    }

    public static class MovieAttachResponse extends Response {
        public String movieHtmlTag;
        public String attachmovielist;
    }

    public static class PlayUrlResponse extends Response {
        public String playUrl;
        public boolean isEncodingComplete;
    }

    public static class PopupListResponse extends Response {
        public static class Details {
            public String title;
            public String content;
            public String imageUrl;
            public String linkType;
            public String linkValue;
            public String theme;
            public int count;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getLinkType() {
                return linkType;
            }

            public String getLinkValue() {
                return linkValue;
            }

            public String getTheme() {
                return theme;
            }

            public int getCount() {
                return count;
            }
        }

        /**
         * A popup: text, image or post (an article shown in a web view).
         */
        public static class PopupItem {
            public int id;
            public String popupType;
            public boolean stopOption;
            public Details details = new Details();
        }

        public List<PopupItem> data = new ArrayList<PopupItem>();
    }
}
