package com.talnora.google.tokenmanager;

import android.content.Context;

import com.talnora.core.callback.EfunCallBack;

/**
 * Token更新回调
 * <p> 类描述:同步toke更新; </p>
 */

public interface EfunFireTokenCallback extends EfunCallBack{
    /**
     * Token更新;
     *
     * @param token 最新的Token;
     */
    void flushToken(Context context, String token);

    /**
     * 获取Token的结果
     *
     * @param token Token;加速获取Token用的;
     */
    void tokenResult(Context context, String token);
}
