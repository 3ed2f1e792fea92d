package com.talnora.krappcomment.callback;

import java.io.Serializable;

/**
 * Serializable so it can travel in an Intent or Bundle.
 */
public abstract class OnAppCommentCallback implements Serializable{
    /**
     * @param isClick true 点击了手动模拟点击事件  false 用户点取消关闭的
     */
    public abstract void onClose(boolean isClick);
}
