/*
 * Builds the presenter for each screen from the view (or fragment) that screen passes in, so
 * callers hold only a presenter interface and never name an implementation. Every method forwards
 * its argument to one implementation's static create and returns the result unchanged. Seven
 * methods choose between two implementations by reading GlinkSdk.isCafeMode() at the moment of the
 * call, so a presenter keeps whichever variant was current when it was built; the rest always use
 * one implementation. The class keeps no state, so calls may come in any order.
 */
package com.naver.plug.ui;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.ui.article.detail.ArticleDetailFragmentImpl;
import com.naver.plug.ui.article.detail.ArticleDetailFragmentView;
import com.naver.plug.ui.article.detail.ArticleDetailPresenter;
import com.naver.plug.ui.article.detail.cafe.CafeArticleDetailPresenter;
import com.naver.plug.ui.article.detail.cafe.CafeWebViewArticleDetailFragmentImpl;
import com.naver.plug.ui.article.detail.cafe.CafeWebViewArticleDetailFragmentView;
import com.naver.plug.ui.article.detail.moot.MootArticleDetailFragmentImpl;
import com.naver.plug.ui.article.detail.moot.MootArticleDetailFragmentView;
import com.naver.plug.ui.article.detail.moot.MootArticleDetailPresenter;
import com.naver.plug.ui.article.individual.IndividualArticlesBoardFragmentView;
import com.naver.plug.ui.article.individual.IndividualArticlesBoardPresenter;
import com.naver.plug.ui.article.individual.impl.IndividualArticlesBoardPresenterImpl;
import com.naver.plug.ui.article.individual.legacy.LegacyIndividualArticlesBoardPresenterImpl;
import com.naver.plug.ui.article.main.ArticlesMainFragmentView;
import com.naver.plug.ui.article.main.ArticlesMainPresenter;
import com.naver.plug.ui.article.main.impl.ArticlesMainPresenterImpl;
import com.naver.plug.ui.article.main.legacy.LegacyArticlesMainPresenterImpl;
import com.naver.plug.ui.article.popular.PopularArticlesFragmentView;
import com.naver.plug.ui.article.popular.PopularArticlesPresenter;
import com.naver.plug.ui.article.popular.PopularArticlesPresenterImpl;
import com.naver.plug.ui.article.profile.ProfileArticlesFragmentView;
import com.naver.plug.ui.article.profile.ProfileArticlesPresenter;
import com.naver.plug.ui.article.profile.ProfileArticlesTabFragmentView;
import com.naver.plug.ui.article.profile.ProfileArticlesTabPresenter;
import com.naver.plug.ui.article.profile.ProfileArticlesTabPresenterImpl;
import com.naver.plug.ui.article.profile.impl.ProfileArticlesPresenterImpl;
import com.naver.plug.ui.article.profile.legacy.LegacyProfileArticlesPresenterImpl;
import com.naver.plug.ui.article.write.WriteFragmentView;
import com.naver.plug.ui.article.write.WritePresenter;
import com.naver.plug.ui.article.write.impl.WritePresenterImpl;
import com.naver.plug.ui.article.write.legacy.LegacyWritePresenterImpl;
import com.naver.plug.ui.banner.BannerLifecycle;
import com.naver.plug.ui.banner.BannersFragmentView;
import com.naver.plug.ui.banner.BannersPresenter;
import com.naver.plug.ui.info.InfoFragmentView;
import com.naver.plug.ui.info.InfoPresenter;
import com.naver.plug.ui.info.InfoPresenterImpl;
import com.naver.plug.ui.media.AllMediaFragmentView;
import com.naver.plug.ui.media.AllMediaPresenter;
import com.naver.plug.ui.media.impl.AllMediaPresenterImpl;
import com.naver.plug.ui.media.legacy.LegacyAllMediaPresenterImpl;
import com.naver.plug.ui.media.tabs.MediaTabFragmentView;
import com.naver.plug.ui.media.tabs.MediaTabPresenter;
import com.naver.plug.ui.media.tabs.MediaTabPresenterImpl;
import com.naver.plug.ui.popup.ArticlePopupFragment;
import com.naver.plug.ui.popup.CafeWebViewDetailPresenter;
import com.naver.plug.ui.profile.ProfileMainFragmentView;
import com.naver.plug.ui.profile.ProfileMainPresenter;
import com.naver.plug.ui.profile.impl.ProfileMainPresenterImpl;
import com.naver.plug.ui.profile.legacy.LegacyProfileMainPresenterImpl;
import com.naver.plug.ui.samsung.HomePresenter;
import com.naver.plug.ui.samsung.SamsungHomeFragmentView;
import com.naver.plug.ui.samsung.SamsungHomePresenterImpl;
import com.naver.plug.ui.search.SearchArticlesFragmentView;
import com.naver.plug.ui.search.SearchArticlesPresenter;
import com.naver.plug.ui.search.impl.SearchArticlesPresenterImpl;
import com.naver.plug.ui.search.legacy.LegacySearchArticlesPresenterImpl;
import com.naver.plug.ui.tab.TabPresenter;
import com.naver.plug.ui.tab.TabsFragmentView;
import com.naver.plug.ui.tab.TabsPresenterImpl;

public class PresenterFactory {
    /**
     * Always the same implementation, with no mode check, so the home presenter does not change
     * between modes.
     */
    public static HomePresenter createSamsungHomePresenter(SamsungHomeFragmentView view) {
        return SamsungHomePresenterImpl.create(view);
    }

    /**
     * The declared return type is BannerLifecycle rather than a presenter interface, so callers
     * get the object only through that type.
     */
    public static BannerLifecycle createBannersPresenter(BannersFragmentView view) {
        return BannersPresenter.create(view);
    }

    /**
     * The mode is read on every call: isCafeMode() true gives AllMediaPresenterImpl, false gives
     * LegacyAllMediaPresenterImpl. Both meet AllMediaPresenter, so code built on that interface
     * runs unchanged in either mode. A presenter made before a mode switch keeps its original
     * variant.
     */
    public static AllMediaPresenter createAllMediaPresenter(AllMediaFragmentView view) {
        return GlinkSdk.isCafeMode() ? AllMediaPresenterImpl.create(view) : LegacyAllMediaPresenterImpl.create(view);
    }

    /**
     * Same mode switch as the media screen: SearchArticlesPresenterImpl in cafe mode, the Legacy
     * variant otherwise.
     */
    public static SearchArticlesPresenter createSearchArticlesPresenter(SearchArticlesFragmentView view) {
        return GlinkSdk.isCafeMode() ? SearchArticlesPresenterImpl.create(view) : LegacySearchArticlesPresenterImpl.create(view);
    }

    /**
     * Cafe mode picks ProfileMainPresenterImpl; any other mode picks
     * LegacyProfileMainPresenterImpl.
     */
    public static ProfileMainPresenter createProfileMainPresenter(ProfileMainFragmentView view) {
        return GlinkSdk.isCafeMode() ? ProfileMainPresenterImpl.create(view) : LegacyProfileMainPresenterImpl.create(view);
    }

    /**
     * Tabs, media tabs and info each have a single implementation, so these three factories skip
     * the mode check.
     */
    public static TabPresenter createTabsPresenter(TabsFragmentView view) {
        return TabsPresenterImpl.create(view);
    }

    public static MediaTabPresenter createMediaTabPresenter(MediaTabFragmentView view) {
        return MediaTabPresenterImpl.create(view);
    }

    public static InfoPresenter createInfoPresenter(InfoFragmentView view) {
        return InfoPresenterImpl.create(view);
    }

    /**
     * Returns what ArticleDetailFragmentImpl.create builds for the view, typed as
     * ArticleDetailPresenter, in every mode.
     */
    public static ArticleDetailPresenter createArticleDetailPresenter(ArticleDetailFragmentView view) {
        return ArticleDetailFragmentImpl.create(view);
    }

    public static MootArticleDetailPresenter createMootArticleDetailPresenter(MootArticleDetailFragmentView view) {
        return MootArticleDetailFragmentImpl.create(view);
    }

    /**
     * One of two factories that return CafeArticleDetailPresenter; this one is built from a view
     * interface and uses CafeWebViewArticleDetailFragmentImpl.
     */
    public static CafeArticleDetailPresenter createCafeWebViewArticleDetailPresenter(CafeWebViewArticleDetailFragmentView view) {
        return CafeWebViewArticleDetailFragmentImpl.create(view);
    }

    /**
     * Takes the popup fragment itself instead of a view interface, because
     * CafeWebViewDetailPresenter reads the fragment's root view to find its WebView and calls
     * getDetailCount() on it.
     */
    public static CafeArticleDetailPresenter createCafeWebViewDetailPresenter(ArticlePopupFragment fragment) {
        return CafeWebViewDetailPresenter.create(fragment);
    }

    public static ProfileArticlesTabPresenter createProfileArticlesTabPresenter(ProfileArticlesTabFragmentView view) {
        return ProfileArticlesTabPresenterImpl.create(view);
    }

    /**
     * Cafe mode yields WritePresenterImpl; otherwise LegacyWritePresenterImpl.
     */
    public static WritePresenter createWritePresenter(WriteFragmentView view) {
        return GlinkSdk.isCafeMode() ? WritePresenterImpl.create(view) : LegacyWritePresenterImpl.create(view);
    }

    public static PopularArticlesPresenter createPopularArticlesPresenter(PopularArticlesFragmentView view) {
        return PopularArticlesPresenterImpl.create(view);
    }

    /**
     * Mode decides between ArticlesMainPresenterImpl and its Legacy counterpart, read at call
     * time.
     */
    public static ArticlesMainPresenter createArticlesMainPresenter(ArticlesMainFragmentView view) {
        return GlinkSdk.isCafeMode() ? ArticlesMainPresenterImpl.create(view) : LegacyArticlesMainPresenterImpl.create(view);
    }

    /**
     * Same cafe-mode switch for the individual board presenter.
     */
    public static IndividualArticlesBoardPresenter createIndividualArticlesBoardPresenter(IndividualArticlesBoardFragmentView view) {
        return GlinkSdk.isCafeMode() ? IndividualArticlesBoardPresenterImpl.create(view) : LegacyIndividualArticlesBoardPresenterImpl.create(view);
    }

    /**
     * Same cafe-mode switch for the profile articles presenter; ProfileArticlesTabPresenter above
     * has no such switch.
     */
    public static ProfileArticlesPresenter createProfileArticlesPresenter(ProfileArticlesFragmentView view) {
        return GlinkSdk.isCafeMode() ? ProfileArticlesPresenterImpl.create(view) : LegacyProfileArticlesPresenterImpl.create(view);
    }
}
