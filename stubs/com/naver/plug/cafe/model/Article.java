// Stand-in for the forum SDK's article row (com.naver.plug.cafe.model.Article), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.model;

import com.naver.plug.core.model.BaseModel;

/**
 * An article as a list shows it.
 */
public class Article extends BaseModel {
    public int articleId;
    public int menuId;
    public String menuName;
    public String subject;
    public String writerNickname;
    public String writeDate;
    public String thumbnailUrl;
    public int readCount;
    public int commentCount;
    public int likeCount;
    public boolean likeIt;
    public boolean hasVideo;
}
