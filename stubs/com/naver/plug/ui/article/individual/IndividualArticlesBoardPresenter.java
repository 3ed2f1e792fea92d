// Stand-in for the forum SDK's board page presenter type (com.naver.plug.ui.article.individual.IndividualArticlesBoardPresenter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.individual;

import android.view.View;
import android.widget.ListView;

/**
 * What a board page asks of its presenter.
 */
public interface IndividualArticlesBoardPresenter {
    void onCreate();

    void onResume();

    void onPause();

    void onItemClick(ListView listView, View itemView, int position, long id);

    void onDestroy();
}
