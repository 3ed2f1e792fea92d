// Stand-in for the forum SDK's profile article tabs (com.naver.plug.cafe.ui.profile.articles.ProfileTab), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.profile.articles;

import com.naver.glink.android.sdk.R;

/**
 * The lists on a member's profile: the articles written, commented on and liked.
 */
public class ProfileTab {

    public enum Type {
        WRITTEN("A", R.string.plug_profile_written),
        COMMENTED("C", R.string.plug_profile_commented),
        LIKED("L", R.string.plug_profile_liked);

        public final String articleType;
        public final int titleRes;

        Type(String articleType, int titleRes) {
            this.articleType = articleType;
            this.titleRes = titleRes;
        }
    }
}
