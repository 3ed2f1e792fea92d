/*
 * Callback that hands back a menu code string as its result.
 */
package com.talnora.sdk.callback;

import com.talnora.core.callback.EfunCallBack;

/**
 * naver游戏的回调，返回菜单码
 */
public interface EfunNaverGameCallback extends EfunCallBack {
    public void onCallMenuCode(String menuCode);
}
