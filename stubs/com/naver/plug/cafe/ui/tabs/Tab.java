// Stand-in for the forum SDK's tab (com.naver.plug.cafe.ui.tabs.Tab), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.tabs;

import android.content.Context;

import com.naver.plug.ui.base.PlugFragmentView;

/**
 * One tab of the forum's main view: its kind, its title and its screen, made when the tab is
 * first shown.
 */
public class Tab {

    /**
     * BANNERS is the home tab. PHOTOS shows the media tab.
     */
    public enum Type {
        BANNERS, ARTICLES, POPULAR, ALL_MEDIA, PHOTOS, PROFILE, INFO
    }

    public interface ViewFactory {
        PlugFragmentView create(Context context);
    }

    public final Type type;
    public final String title;
    private final ViewFactory factory;
    private PlugFragmentView view;

    public Tab(Type type, String title, ViewFactory factory) {
        this.type = type;
        this.title = title;
        this.factory = factory;
    }

    public PlugFragmentView getView() {
        return view;
    }

    public PlugFragmentView createView(Context context) {
        view = factory.create(context);
        return view;
    }
}
