// Stand-in for the forum SDK's comment writing (com.naver.plug.cafe.ui.input.CommentInputPresenter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.input;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.naver.plug.cafe.api.requests.CommentRequests;
import com.naver.plug.cafe.model.Comment;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.ui.dialog.TextInputFragmentView;

/**
 * Writes a comment from the text input: the input opens with the comment's text, and on send the
 * comment goes to the cafe server; the outcome is posted as a CommentInputEvent for the article
 * screens and lists.
 */
public class CommentInputPresenter {

    /**
     * Which screen the comment was written on.
     */
    public enum From {
        ARTICLE, REPLIES
    }

    public static class CommentInputEvent {

        /**
         * The outcome for a web page: whether it was saved and the saved comment as JSON.
         */
        public static class Result {
            public final boolean success;
            public final String returnValue;

            Result(boolean success, String returnValue) {
                this.success = success;
                this.returnValue = returnValue;
            }
        }

        public final Comment comment;
        public final From from;
        public final CommentRequests.CommentResponse response;
        public final Result result;

        CommentInputEvent(Comment comment, From from, CommentRequests.CommentResponse response) {
            this.comment = comment;
            this.from = from;
            this.response = response;
            this.result = new Result(response.success,
                    response.result != null && response.result.comment != null ? response.result.comment.toJsonString() : null);
        }
    }

    private final TextInputFragmentView inputView;
    private final From from;

    public CommentInputPresenter(TextInputFragmentView inputView, From from) {
        this.inputView = inputView;
        this.from = from;
    }

    /**
     * Opens the input for the comment; the member level is kept for the server's check.
     */
    public void show(final Comment comment, int memberLevel) {
        inputView.show(comment.content, new TextInputFragmentView.OnSendListener() {
            @Override
            public void onSend(String text) {
                comment.content = text;
                send(comment);
            }
        });
    }

    private void send(final Comment comment) {
        CommentRequests.saveComment(comment).showProgress(true).checkNetworkConnected(true)
                .execute(inputView.getContext(), new RequestListener<CommentRequests.CommentResponse>() {
                    @Override
                    public void onSuccess(@NonNull CommentRequests.CommentResponse response) {
                        if (!response.success) {
                            Toast.makeText(inputView.getContext(), response.getErrorMessage(), Toast.LENGTH_LONG).show();
                            return;
                        }
                        inputView.hide();
                        EventBus2.post(new CommentInputEvent(comment, from, response));
                    }

                    @Override
                    public void onFailure(@NonNull PlugError error) {
                        Toast.makeText(inputView.getContext(), error.errorMessage, Toast.LENGTH_LONG).show();
                    }
                });
    }
}
