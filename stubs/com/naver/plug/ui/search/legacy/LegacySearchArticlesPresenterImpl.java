// Stand-in for the forum SDK's lounge search presenter (com.naver.plug.ui.search.legacy.LegacySearchArticlesPresenterImpl), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.search.legacy;

import com.naver.plug.ui.search.SearchArticlesFragmentView;
import com.naver.plug.ui.search.SearchArticlesPresenter;
import com.naver.plug.ui.search.impl.SearchArticlesPresenterImpl;

/**
 * The lounge search: the same screen; the requests take the lounge's address prefix.
 */
public class LegacySearchArticlesPresenterImpl extends SearchArticlesPresenterImpl {

    private LegacySearchArticlesPresenterImpl(SearchArticlesFragmentView view) {
        super(view);
    }

    public static SearchArticlesPresenter create(SearchArticlesFragmentView view) {
        return new LegacySearchArticlesPresenterImpl(view);
    }
}
