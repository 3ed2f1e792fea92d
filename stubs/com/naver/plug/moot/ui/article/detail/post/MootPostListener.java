// Stand-in for the forum SDK's lounge post listener (com.naver.plug.moot.ui.article.detail.post.MootPostListener), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.ui.article.detail.post;

import com.naver.plug.moot.model.Post.Post;

/**
 * Told what happens in a lounge post's view: a poll choice, the post's number, a link preview.
 */
public interface MootPostListener {
    void onPollSelected(PollSelection selection, boolean isInitialized, long articleId, Post.Content.Poll poll,
                        Post.Content.Poll.Subject subject);

    void onPostIdReceived(long postId);

    void onSnippetLoaded(Post.Content.Snippet snippet);
}
