// Stand-in for the forum SDK's poll choice (com.naver.plug.moot.ui.article.detail.post.PollSelection), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.ui.article.detail.post;

/**
 * What a tap on a poll subject does: vote for it, or take the vote back.
 */
public enum PollSelection {
    SELECT, UNSELECT
}
