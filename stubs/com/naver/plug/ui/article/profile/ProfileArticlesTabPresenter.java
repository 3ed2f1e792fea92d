// Stand-in for the forum SDK's profile article tabs presenter type (com.naver.plug.ui.article.profile.ProfileArticlesTabPresenter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.profile;

/**
 * What the profile's article tabs ask of their presenter.
 */
public interface ProfileArticlesTabPresenter {
    void init();
}
