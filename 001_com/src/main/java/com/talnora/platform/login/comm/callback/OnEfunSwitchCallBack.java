/*
 * Hands over the whole SwitchParameters; the receiver reads its code and raw response itself.
 */
package com.talnora.platform.login.comm.callback;

import com.talnora.platform.login.comm.bean.SwitchParameters;

/**
 * Receives the unified switch server's answer for the type names asked for.
 */
public interface OnEfunSwitchCallBack {

    void switchCallBack(SwitchParameters switchParameters);
}
