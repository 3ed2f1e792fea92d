// Stand-in for the forum SDK's article body rows (com.naver.plug.cafe.ui.articlecomments.ArticleContents), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.articlecomments;

import com.naver.plug.cafe.api.model.ArticleInfo;
import com.naver.plug.cafe.api.model.ArticleTranslation;
import com.naver.plug.cafe.ui.write.model.Content;
import com.naver.plug.cafe.ui.write.model.ContentParser;
import com.naver.plug.cafe.ui.write.model.ImageAttachment;
import com.naver.plug.cafe.ui.write.model.Text;
import com.naver.plug.cafe.ui.write.model.VideoAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * An article laid out as the page's rows: a header, one row per part of the body (text, image,
 * video) and a footer; it also keeps the article's translation and swaps the text rows to it and
 * back.
 */
public class ArticleContents {

    private final ArticleInfo article;
    private final List<Text> texts = new ArrayList<Text>();
    private final List<String> originals = new ArrayList<String>();
    private ArticleTranslation translation;
    private boolean translated;

    public ArticleContents(ArticleInfo article) {
        this.article = article;
    }

    public ArticleInfo getArticle() {
        return article;
    }

    public List<ArticleCommentAdapter.CommentItem> buildItems() {
        texts.clear();
        originals.clear();
        List<ArticleCommentAdapter.CommentItem> items = new ArrayList<ArticleCommentAdapter.CommentItem>();
        items.add(new ArticleCommentAdapter.CommentItem(ArticleCommentAdapter.TYPE_HEADER, article));
        List<Content> contents = article.contents == null ? new ArrayList<Content>()
                : ContentParser.parseJson(article.contents.toString());
        for (Content content : contents) {
            if (content instanceof Text) {
                texts.add((Text) content);
                originals.add(((Text) content).getText());
                items.add(new ArticleCommentAdapter.CommentItem(ArticleCommentAdapter.TYPE_TEXT, content));
            } else if (content instanceof ImageAttachment) {
                items.add(new ArticleCommentAdapter.CommentItem(ArticleCommentAdapter.TYPE_IMAGE, content));
            } else if (content instanceof VideoAttachment) {
                items.add(new ArticleCommentAdapter.CommentItem(ArticleCommentAdapter.TYPE_VIDEO, content));
            }
        }
        items.add(new ArticleCommentAdapter.CommentItem(ArticleCommentAdapter.TYPE_FOOTER, article));
        return items;
    }

    public boolean hasTranslation() {
        return translation != null;
    }

    public boolean isTranslated() {
        return translated;
    }

    public void setTranslation(ArticleTranslation translation) {
        this.translation = translation;
    }

    public String getSubject() {
        return translated && translation.subject != null ? translation.subject : article.subject;
    }

    /**
     * Puts the translated texts (or the originals) into the text rows, in order.
     */
    public void applyTranslation(List<ArticleCommentAdapter.CommentItem> items, boolean translate) {
        translated = translate && translation != null;
        for (int i = 0; i < texts.size(); i++) {
            String text = originals.get(i);
            if (translated && i < translation.texts.size()) {
                text = translation.texts.get(i);
            }
            texts.get(i).setText(text);
        }
    }
}
