/*
 * A single no-argument close callback. AppCommentEntrance calls it without passing on whether the
 * user clicked.
 */
package com.talnora.appcomment.callback;

/**
 * Told when the review prompt closes, whichever button was pressed.
 */
public interface OnAppCommentListener {

    void onClose();
}
