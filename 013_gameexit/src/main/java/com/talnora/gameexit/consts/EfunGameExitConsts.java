package com.talnora.gameexit.consts;

/**
 * 游戏内退出常量类
 *
 */
public class EfunGameExitConsts {

    /**横屏时，dialog宽度占屏幕宽度比*/
    public static final float GAME_EXIT_WIDTH_RATE_LANDSCAPE = 0.5f;

    /**横屏时，dialog高度占屏幕高度比*/
    public static final float GAME_EXIT_HEIGHT_RATE_LANDSCAPE = 0.6f;

    /**竖屏时，dialog宽度占屏幕宽度比*/
    public static final float GAME_EXIT_WIDTH_RATE_PORTRAIT = 0.8f;

    /**竖屏时，dialog高度占屏幕高度比*/
    public static final float GAME_EXIT_HEIGHT_RATE_PORTRAIT = 0.4f;

}
