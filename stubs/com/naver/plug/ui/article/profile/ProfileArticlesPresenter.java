// Stand-in for the forum SDK's profile articles presenter type (com.naver.plug.ui.article.profile.ProfileArticlesPresenter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.profile;

import android.view.View;
import android.widget.ListView;

/**
 * What a profile article list asks of its presenter.
 */
public interface ProfileArticlesPresenter {
    void init();

    void refresh();

    void onListItemClick(ListView listView, View itemView, int position, long id);
}
