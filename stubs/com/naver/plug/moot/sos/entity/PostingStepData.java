// Stand-in for the forum SDK's posting progress (com.naver.plug.moot.sos.entity.PostingStepData), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.sos.entity;

import com.naver.plug.moot.model.Post.Post;

/**
 * A lounge post being sent: the post, whether it edits an existing one, and its media counts.
 */
public class PostingStepData {

    private final Post post;
    private final boolean editing;
    private final int imageCount;
    private final int videoCount;

    public PostingStepData(Post post, boolean editing, int imageCount, int videoCount) {
        this.post = post;
        this.editing = editing;
        this.imageCount = imageCount;
        this.videoCount = videoCount;
    }

    public Post getPost() {
        return post;
    }

    public boolean isEditing() {
        return editing;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getVideoCount() {
        return videoCount;
    }
}
