// Stand-in for the forum SDK's start target (com.naver.glink.android.sdk.StartTo), a part of the bundled SDK that is not in the tree.
package com.naver.glink.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.naver.plug.cafe.ui.tabs.Tab;
import com.naver.plug.cafe.ui.write.model.WritingArticle;

/**
 * The screen the SDK opens on: a tab (by type or index), an article, a menu or a new article.
 */
public class StartTo implements Parcelable {

    public enum Type {
        TAB, TAB_INDEX, INDEX, ARTICLE, WRITE, MENU
    }

    public final Type type;
    public Tab.Type tabType;
    public int index = -1;
    public int articleId = -1;
    public int menuId = -1;
    public int writeMenuId = -1;
    public WritingArticle writingArticle;

    private StartTo(Type type) {
        this.type = type;
    }

    /**
     * The home tab.
     */
    public static StartTo defaultTab() {
        return tab(Tab.Type.BANNERS);
    }

    public static StartTo tab(Tab.Type tabType) {
        StartTo startTo = new StartTo(Type.TAB);
        startTo.tabType = tabType;
        return startTo;
    }

    public static StartTo tabIndex(int index) {
        StartTo startTo = new StartTo(Type.TAB_INDEX);
        startTo.index = index;
        return startTo;
    }

    public static StartTo index(int index) {
        StartTo startTo = new StartTo(Type.INDEX);
        startTo.index = index;
        return startTo;
    }

    public static StartTo photos() {
        return tab(Tab.Type.PHOTOS);
    }

    public static StartTo article(int articleId) {
        StartTo startTo = new StartTo(Type.ARTICLE);
        startTo.articleId = articleId;
        return startTo;
    }

    public static StartTo menu(int menuId) {
        StartTo startTo = new StartTo(Type.MENU);
        startTo.menuId = menuId;
        return startTo;
    }

    public static StartTo writing(WritingArticle article) {
        StartTo startTo = new StartTo(Type.WRITE);
        startTo.writingArticle = article;
        startTo.writeMenuId = article.getMenuId();
        return startTo;
    }

    private StartTo(Parcel in) {
        type = Type.values()[in.readInt()];
        int tab = in.readInt();
        tabType = tab < 0 ? null : Tab.Type.values()[tab];
        index = in.readInt();
        articleId = in.readInt();
        menuId = in.readInt();
        writeMenuId = in.readInt();
        writingArticle = in.readParcelable(WritingArticle.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.ordinal());
        dest.writeInt(tabType == null ? -1 : tabType.ordinal());
        dest.writeInt(index);
        dest.writeInt(articleId);
        dest.writeInt(menuId);
        dest.writeInt(writeMenuId);
        dest.writeParcelable(writingArticle, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StartTo> CREATOR = new Creator<StartTo>() {
        @Override
        public StartTo createFromParcel(Parcel in) {
            return new StartTo(in);
        }

        @Override
        public StartTo[] newArray(int size) {
            return new StartTo[size];
        }
    };
}
