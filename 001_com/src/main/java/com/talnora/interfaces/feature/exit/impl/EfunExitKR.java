/*
 * Korean-market exit implementation. It shows an EfunGameExitDialog and passes it the listener,
 * and that listener receives the user's choice.
 */
package com.talnora.interfaces.feature.exit.impl;

import android.app.Activity;

import com.talnora.gameexit.callback.EfunGameExitListener;
import com.talnora.gameexit.dialog.EfunGameExitDialog;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.exit.IEfunExit;

/**
 * 退出功能:韩国市场的
 * 韩国市场的退出实现类
 *
 */
public class EfunExitKR extends EfunBaseProduct implements IEfunExit {

    @Override
    public void efunExit(Activity activity,EfunGameExitListener efunGameExitListener) {
        // A new dialog is built and shown on every call. The method must run on the UI thread,
        // which EfunExit enforces.
        new EfunGameExitDialog(activity, efunGameExitListener).show();
    }
}
