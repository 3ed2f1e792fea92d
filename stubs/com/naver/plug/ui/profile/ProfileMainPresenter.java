// Stand-in for the forum SDK's profile tab presenter type (com.naver.plug.ui.profile.ProfileMainPresenter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.profile;

/**
 * What the profile screen asks of its presenter.
 */
public interface ProfileMainPresenter {
    void load();

    void resume();

    void pause();

    void refresh();

    void show();
}
