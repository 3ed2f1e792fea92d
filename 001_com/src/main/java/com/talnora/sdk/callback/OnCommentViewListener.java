/*
 * A single no-argument notification fired when the comment view closes.
 */
package com.talnora.sdk.callback;

import com.talnora.core.callback.EfunCallBack;

/**
 * 评论控件回调类
 */
public interface OnCommentViewListener extends EfunCallBack{
    public void onClose();
}
