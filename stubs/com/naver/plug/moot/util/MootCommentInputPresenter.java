// Stand-in for the forum SDK's lounge comment writing (com.naver.plug.moot.util.MootCommentInputPresenter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.util;

import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.request.MootRequests;
import com.naver.plug.moot.model.comment.Comment;
import com.naver.plug.ui.dialog.TextInputFragmentView;

/**
 * Writes a lounge comment from the text input; the saved comment is posted as a
 * MootCommentInputEvent.
 */
public class MootCommentInputPresenter {

    public static class MootCommentInputEvent {
        public final Comment comment;
        public final PlugError error;

        MootCommentInputEvent(Comment comment, PlugError error) {
            this.comment = comment;
            this.error = error;
        }
    }

    private final TextInputFragmentView inputView;

    public MootCommentInputPresenter(TextInputFragmentView inputView) {
        this.inputView = inputView;
    }

    public void show(final long loungeNo, final long boardNo, final long postNo, final Comment comment) {
        inputView.show(comment.content, text -> {
            comment.content = text;
            MootRequests.postComment(loungeNo, boardNo, postNo, comment, response -> {
                inputView.hide();
                EventBus2.post(new MootCommentInputEvent(response.data, null));
            }, error -> EventBus2.post(new MootCommentInputEvent(null, error)));
        });
    }
}
