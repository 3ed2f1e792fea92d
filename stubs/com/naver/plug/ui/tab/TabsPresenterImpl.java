// Stand-in for the forum SDK's tabs presenter (com.naver.plug.ui.tab.TabsPresenterImpl), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.StartTo;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.requests.MootChannelsRequest;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.cafe.ui.parent.plugfragment.PlugFragmentManager;
import com.naver.plug.cafe.ui.popup.PopupManager;
import com.naver.plug.cafe.ui.tabs.Tab;
import com.naver.plug.cafe.ui.tabs.TabManager;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.ui.article.main.ArticlesMainFragmentView;
import com.naver.plug.ui.article.popular.PopularArticlesFragmentView;
import com.naver.plug.ui.banner.BannersFragmentView;
import com.naver.plug.ui.base.PlugFragmentView;
import com.naver.plug.ui.dialog.ItemsDialogFragmentView;
import com.naver.plug.ui.info.InfoFragmentView;
import com.naver.plug.ui.media.AllMediaFragmentView;
import com.naver.plug.ui.profile.ProfileMainFragmentView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the tab strip (home, articles, popular, media, profile, info), shows one tab's screen at a
 * time (each made on first selection) and opens the screen the SDK was started for.
 */
public class TabsPresenterImpl implements TabPresenter {

    private final TabsFragmentView view;
    private final List<Tab> tabs = new ArrayList<Tab>();
    private final List<TextView> tabButtons = new ArrayList<TextView>();
    private ViewGroup tabContent;
    private Tab selected;

    private TabsPresenterImpl(TabsFragmentView view) {
        this.view = view;
    }

    public static TabPresenter create(TabsFragmentView view) {
        return new TabsPresenterImpl(view);
    }

    @Override
    public void init() {
        final Context context = view.getContext();
        tabs.add(new Tab(Tab.Type.BANNERS, context.getString(R.string.tab_home), new Tab.ViewFactory() {
            @Override
            public PlugFragmentView create(Context c) {
                return BannersFragmentView.newInstance(c);
            }
        }));
        tabs.add(new Tab(Tab.Type.ARTICLES, context.getString(R.string.tab_articles), new Tab.ViewFactory() {
            @Override
            public PlugFragmentView create(Context c) {
                return ArticlesMainFragmentView.newInstance(c, 0);
            }
        }));
        tabs.add(new Tab(Tab.Type.POPULAR, context.getString(R.string.tab_popular), new Tab.ViewFactory() {
            @Override
            public PlugFragmentView create(Context c) {
                return PopularArticlesFragmentView.newInstance(c);
            }
        }));
        tabs.add(new Tab(Tab.Type.ALL_MEDIA, context.getString(R.string.tab_media), new Tab.ViewFactory() {
            @Override
            public PlugFragmentView create(Context c) {
                return AllMediaFragmentView.newInstance(c, Menu.allArticles(c.getString(R.string.tab_media)));
            }
        }));
        tabs.add(new Tab(Tab.Type.PROFILE, context.getString(R.string.tab_profile), new Tab.ViewFactory() {
            @Override
            public PlugFragmentView create(Context c) {
                return ProfileMainFragmentView.newInstance(c, false, null, true);
            }
        }));
        tabs.add(new Tab(Tab.Type.INFO, context.getString(R.string.tab_info), new Tab.ViewFactory() {
            @Override
            public PlugFragmentView create(Context c) {
                return InfoFragmentView.newInstance(c);
            }
        }));

        List<Tab.Type> types = new ArrayList<Tab.Type>();
        LinearLayout strip = (LinearLayout) view.findViewById(R.id.tab_strip);
        tabContent = (ViewGroup) view.findViewById(R.id.tab_content);
        for (final Tab tab : tabs) {
            types.add(tab.type);
            TextView button = new TextView(context);
            button.setText(tab.title);
            button.setGravity(Gravity.CENTER);
            button.setPadding(28, 20, 28, 20);
            button.setTextColor(context.getResources().getColorStateList(R.color.plug_tab_text));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab.type);
                }
            });
            strip.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            tabButtons.add(button);
        }
        TabManager.setTabTypes(types);

        openStartTarget(view.getStartTo());
        loadTitle();
    }

    private void openStartTarget(StartTo startTo) {
        if (startTo == null) {
            selectTab(Tab.Type.BANNERS);
            return;
        }
        switch (startTo.type) {
            case TAB:
                selectTab(startTo.tabType);
                break;
            case TAB_INDEX:
            case INDEX:
                selectTab(startTo.index >= 0 && startTo.index < tabs.size() ? tabs.get(startTo.index).type : Tab.Type.BANNERS);
                break;
            case ARTICLE:
                selectTab(Tab.Type.BANNERS);
                TabManager.showArticle(startTo.articleId);
                break;
            case MENU:
                selectTab(Tab.Type.ARTICLES);
                TabManager.openMenu(startTo.menuId, true, false);
                break;
            case WRITE:
                selectTab(Tab.Type.ARTICLES);
                TabManager.open(startTo.writingArticle);
                break;
        }
    }

    /**
     * The header shows the cafe's name once the cafe's information is in.
     */
    private void loadTitle() {
        MootChannelsRequest.request(view.getContext(), new RequestListener<Response>() {
            @Override
            public void onSuccess(@NonNull Response response) {
                handleResponse(response);
            }
        });
    }

    @Override
    public void selectTab(Tab.Type type) {
        Tab tab = find(type == Tab.Type.PHOTOS ? Tab.Type.ALL_MEDIA : type);
        if (tab == null || tab == selected) {
            return;
        }
        if (selected != null && selected.getView() != null) {
            selected.getView().setVisibility(View.GONE);
            selected.getView().onHide();
        }
        selected = tab;
        if (tab.getView() == null) {
            PlugFragmentManager.getInstance().beginTransaction()
                    .add(tab.createView(view.getContext()), "plug.tab." + tab.type.name())
                    .into(tabContent)
                    .commit();
        }
        tab.getView().setVisibility(View.VISIBLE);
        for (int i = 0; i < tabs.size(); i++) {
            boolean on = tabs.get(i) == tab;
            tabButtons.get(i).setSelected(on);
            tabButtons.get(i).setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
        }
        tab.getView().onShow();
        tab.getView().onVisible();
        TabManager.notifyTabSelected(tab.type);
    }

    private Tab find(Tab.Type type) {
        for (Tab tab : tabs) {
            if (tab.type == type) {
                return tab;
            }
        }
        return null;
    }

    @Override
    public Tab.Type getSelectedTab() {
        return selected == null ? null : selected.type;
    }

    @Override
    public void resume() {
        if (selected != null && selected.getView() != null) {
            selected.getView().onVisible();
        }
    }

    @Override
    public void start() {
        if (selected != null && selected.getView() != null) {
            selected.getView().onShow();
        }
    }

    @Override
    public void stop() {
        if (selected != null && selected.getView() != null) {
            selected.getView().onHide();
        }
    }

    /**
     * The channel picked in the channels dialog becomes the lounge, and the tabs reload.
     */
    @Override
    public void onItemsDialogResult(ItemsDialogFragmentView.ClickEvent event) {
        if (!"CHANNELS_DIALOG_TAG".equals(event.tag)) {
            return;
        }
        MootChannelsRequest.selectChannel(view.getContext(), event.position);
        handleResponse(null);
    }

    /**
     * A cafe answer names the forum in the header; any call reloads the selected tab.
     */
    @Override
    public void handleResponse(Response response) {
        if (response instanceof Responses.StreamingResponse) {
            String name = ((Responses.StreamingResponse) response).cafeName;
            if (!TextUtils.isEmpty(name) && PopupManager.getMainView() != null) {
                PopupManager.getMainView().tabController.setTitle(name);
            }
            return;
        }
        if (selected != null && selected.getView() != null) {
            selected.getView().onRefresh();
        }
    }
}
