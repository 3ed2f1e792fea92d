// Stand-in for the forum SDK's banners presenter type (com.naver.plug.ui.banner.BannerLifecycle), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.banner;

/**
 * What the banners screen asks of its presenter. The presenter binds its views and (re)loads the
 * banners; the screen's lifecycle calls map onto those steps.
 */
public interface BannerLifecycle {

    void bindViews();

    void hideBanners();

    void reset();

    void onResume();

    void onPause();

    void onBannerClick(AbsBanner.ClickEvent event);

    default void init() {
        bindViews();
        hideBanners();
    }

    default void refresh() {
        reset();
    }

    default void resume() {
        onResume();
    }

    default void pause() {
        onPause();
    }

    default void onLoginChanged() {
        reset();
    }
}
