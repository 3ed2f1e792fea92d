/*
 * Exit contract with one method taking the running Activity and an EfunGameExitListener, plus
 * members inherited from ILifeCircle.
 */
package com.talnora.interfaces.feature.exit;

import android.app.Activity;

import com.talnora.gameexit.callback.EfunGameExitListener;
import com.talnora.interfaces.common.ILifeCircle;

/**
 * 功能: 关闭游戏时Efun是否提供二次确认<br>
 */
public interface IEfunExit extends ILifeCircle {

    void efunExit(Activity act, EfunGameExitListener listener);
}
