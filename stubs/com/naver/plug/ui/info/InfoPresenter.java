// Stand-in for the forum SDK's info screen presenter type (com.naver.plug.ui.info.InfoPresenter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.info;

/**
 * What the info screen asks of its presenter.
 */
public interface InfoPresenter {
    void bind();

    void refresh();
}
