package com.talnora.sdk.entrance.constant;

/**
 * 打开naver窗口的场景，类型
 */
public enum EfunNaverGameType {
    //主页
    NAVER_GAME_HOME,
    /**
     * The only constant without a scene comment.
     */
    NAVER_GAME_SORRY,
    //留言板
    NAVER_GAME_BOARD,
    //动态
    NAVER_GAME_FEED
}
