package com.talnora.gameexit.callback;

/**
 * 游戏退出弹框监听回调
 *
 */
public interface EfunGameExitListener {

    /**
     * What the user chose in the exit dialog, passed to onSelect.
     */
    enum EfunGameExitType{
        /**
         * 退出游戏
         */
        EXIT,
        /**
         * 取消
         */
        CANCEL
    }

    /**
     * 点击选择后的回调
     * @param exitType 选择类型，{@link EfunGameExitType}
     */
    void onSelect(EfunGameExitType exitType);


}
