// Stand-in for the forum SDK's tools home presenter type (com.naver.plug.ui.samsung.HomePresenter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.samsung;

import android.view.View;
import android.widget.ListView;

/**
 * What the home screen opened from the game tools asks of its presenter.
 */
public interface HomePresenter {
    void init();

    void onResume();

    void onPause();

    void refresh();

    void onItemClick(ListView listView, View itemView, int position, long id);
}
