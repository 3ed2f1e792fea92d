// Stand-in for the forum SDK's navigation (com.naver.plug.cafe.ui.tabs.TabManager), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.tabs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.StartTo;
import com.naver.plug.cafe.api.model.ArticleInfo;
import com.naver.plug.cafe.api.requests.comment.model.CommentPayload;
import com.naver.plug.cafe.ui.parent.plugfragment.PlugFragmentManager;
import com.naver.plug.cafe.ui.popup.PopupManager;
import com.naver.plug.cafe.ui.write.model.WritingArticle;
import com.naver.plug.ui.article.detail.ArticleDetailFragmentView;
import com.naver.plug.ui.article.individual.IndividualArticlesBoardFragmentView;
import com.naver.plug.ui.article.write.WriteFragmentView;
import com.naver.plug.ui.base.PlugFragmentView;
import com.naver.plug.ui.profile.ProfileMainFragmentView;
import com.naver.plug.ui.tab.TabsFragmentView;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves between the forum's screens: the tabs screen fills the main view's page area, and
 * articles, replies, profiles, boards and the writer are laid over it on the back stack.
 */
public class TabManager {

    private static Context context;
    private static TabsFragmentView tabsView;
    private static TabListener listener;
    private static final List<Tab.Type> tabTypes = new ArrayList<Tab.Type>();

    public static void init(Context context, View mainView, StartTo startTo) {
        TabManager.context = context;
        PlugFragmentManager manager = PlugFragmentManager.getInstance();
        manager.setPageContainer((ViewGroup) mainView.findViewById(R.id.page_container));
        tabsView = TabsFragmentView.newInstance(context, startTo);
        manager.beginTransaction().add(tabsView, "plug.sdk.tabs").commit();
    }

    public static void setListener(TabListener tabListener) {
        listener = tabListener;
    }

    /**
     * Kept by the tabs screen: its tabs in order, and the one selected.
     */
    public static void setTabTypes(List<Tab.Type> types) {
        tabTypes.clear();
        tabTypes.addAll(types);
    }

    public static void notifyTabSelected(Tab.Type type) {
        if (listener != null) {
            listener.onTabSelected(type);
        }
    }

    public static void select(Tab.Type type) {
        if (tabsView != null) {
            tabsView.selectTab(type);
        }
    }

    /**
     * Selects the tab at the index, closing what lies over the tabs first.
     */
    public static void open(int index, boolean closeOpened, boolean keepPages) {
        if (index < 0 || index >= tabTypes.size()) {
            return;
        }
        if (closeOpened && !keepPages) {
            closePages();
        }
        select(tabTypes.get(index));
    }

    public static Tab.Type getCurrentTabType() {
        return tabsView != null ? tabsView.getSelectedTabType() : null;
    }

    public static void showArticle(int articleId) {
        push(ArticleDetailFragmentView.create(context, articleId), "plug.article." + articleId);
    }

    public static void openArticle(int articleId) {
        showArticle(articleId);
    }

    public static void openReplies(int articleId, ArticleInfo article, CommentPayload comment, boolean editMode) {
        push(ArticleDetailFragmentView.createWithOptions(context, articleId, article, comment, editMode),
                "plug.replies." + articleId);
    }

    public static void openProfile(String userId, boolean isCafeAdmin) {
        push(ProfileMainFragmentView.newInstance(context, true, userId, false), "plug.profile." + userId);
    }

    /**
     * Opens the board of the menu; collapsed tells that the main view was folded when asked.
     */
    public static void openMenu(int menuId, boolean showBackButton, boolean collapsed) {
        push(IndividualArticlesBoardFragmentView.create(context, menuId, true), "plug.menu." + menuId);
        if (collapsed) {
            PopupManager.moveToHome();
        }
    }

    public static void open(WritingArticle article) {
        push(WriteFragmentView.newInstance(context, article, false, false), "plug.write");
    }

    public static WriteFragmentView getWriteFragmentView() {
        PlugFragmentView top = PlugFragmentManager.getInstance().getTopOfBackStack();
        return top instanceof WriteFragmentView ? (WriteFragmentView) top : null;
    }

    /**
     * Closes the screen on top; the main view itself stays.
     */
    public static void popBack() {
        if (PlugFragmentManager.getInstance().getBackStackCount() > 1) {
            PlugFragmentManager.getInstance().popBackStack();
        }
    }

    private static void closePages() {
        while (PlugFragmentManager.getInstance().getBackStackCount() > 1) {
            PlugFragmentManager.getInstance().popBackStack();
        }
    }

    /**
     * Reloads the selected tab's screen.
     */
    public static void refresh() {
        if (tabsView != null) {
            tabsView.handleResponse(null);
        }
    }

    public static void showLoading() {
        PopupManager.showIndicator();
    }

    public static void hideLoading() {
        PopupManager.hideIndicator();
    }

    public static void onPendingTagAdded() {
        showLoading();
    }

    public static void onPendingTagsCleared() {
        hideLoading();
    }

    private static void push(PlugFragmentView view, String tag) {
        if (context == null) {
            return;
        }
        PlugFragmentManager.getInstance().beginTransaction().add(view, tag).addToBackStack(tag).commit();
    }
}
