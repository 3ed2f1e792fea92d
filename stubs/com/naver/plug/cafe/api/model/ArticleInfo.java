// Stand-in for the forum SDK's article (com.naver.plug.cafe.api.model.ArticleInfo), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.api.model;

import com.google.gson.JsonArray;
import com.naver.plug.core.api.Response;

/**
 * An article as its page shows it: where and by whom it was written, its body (parts in the
 * resolved JSON form: text, photo, video) and what the reader may do with it.
 */
public class ArticleInfo extends Response {
    public int articleId;
    public int menuId;
    public String menuName;
    public String subject;
    public String writerId;
    public String writerNickname;
    public String writerProfileImage;
    public String writeDate;
    public int readCount;
    public int commentCount;
    public int likeCount;
    public boolean likeIt;
    public JsonArray contents = new JsonArray();
    public boolean isWriter;
    public boolean isLikeable;
    public boolean isCommentWritable;
    public String likeAuthDesc;
    public String commentAuthDesc;
    public int cafeMemberLevel;
}
